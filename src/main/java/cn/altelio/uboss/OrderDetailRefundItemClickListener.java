/*
 * Opens the refund detail screen for a tapped row of the order detail's refund list, reporting a
 * tracking event first. The row position indexes activity.pendingItems, the list
 * OrderDetailRefundObserver fills and OrderDetailHandler hands to the refund adapter, and its
 * returnCode is passed along with orderId.
 */
package cn.altelio.uboss;

import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.refund.activity.QueryRefundDetailActivity;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailRefundItemClickListener implements AdapterView.OnItemClickListener {
  final MyOrderDetailActivity activity;

  OrderDetailRefundItemClickListener(MyOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The NBS enter and exit calls bracket the handler for the tracing agent, so added work
    // belongs between them.
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE, TrackingConstants.AFTER_SALES_PROGRESS_BUTTON);
    QueryRefundDetailActivity.start(activity, activity.orderId,
        activity.pendingItems.get(position).returnCode);
    NBSEventTraceEngine.onItemClickExit();
  }
}
