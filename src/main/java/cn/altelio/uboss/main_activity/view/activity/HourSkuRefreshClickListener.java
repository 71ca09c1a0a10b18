/*
 * Starts the share flow on the hour SKU detail screen through checkAndShare and logs a
 * share-button click. Unlike the EventBus-posting share listener, it reports through the
 * activity's trackEvent.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuRefreshClickListener implements View.OnClickListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuRefreshClickListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.checkAndShare(this.activity.context);
        this.activity.trackEvent(TrackingConstants.SHARE_BUTTON, TrackingConstants.CLICK_EVENT);
        NBSEventTraceEngine.onClickEventExit();
    }
}
