/*
 * Opens logistics_url from the LogisticsInfo captured at construction in PTWebActivity with an
 * empty title, then reports the express query tracking event.
 */
package cn.altelio.uboss;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.pt.bean.LogisticsInfo;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderTrackLogisticsClickListener implements View.OnClickListener {
  final OrderTrackActivity activity;
  final LogisticsInfo trackInfo;

  OrderTrackLogisticsClickListener(OrderTrackActivity activity, LogisticsInfo trackInfo) {
    this.activity = activity;
    this.trackInfo = trackInfo;
  }

  @Override public void onClick(View view) {
    // The page opens before the event is reported, and both run between the NBS enter and exit
    // calls.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    PTWebActivity.startUrlPage(activity.context, trackInfo.logistics_url, "");
    TrackingManager.reportEvent(TrackingConstants.PAGE_0023, TrackingConstants.ORDER_TRACKING_PAGE, TrackingConstants.EXPRESS_QUERY_BUTTON);
    NBSEventTraceEngine.onClickEventExit();
  }
}
