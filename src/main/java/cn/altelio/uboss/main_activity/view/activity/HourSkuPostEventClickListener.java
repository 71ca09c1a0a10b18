/*
 * Handles a share tap on the hour SKU detail screen. It asks the activity to check and share, then
 * posts a StringHolder carrying AD_SHARE_BUTTON on the default EventBus for subscribers.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.event.StringHolder;
import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuPostEventClickListener implements View.OnClickListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuPostEventClickListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.checkAndShare(this.activity.context);
        // The event is posted after checkAndShare returns, with no condition on its outcome.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(TrackingConstants.AD_SHARE_BUTTON));
        NBSEventTraceEngine.onClickEventExit();
    }
}
