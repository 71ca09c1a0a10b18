/*
 * On click, asks the detail top fragment to refresh if connected, then posts a StringHolder
 * carrying AD_SHARE_BUTTON on the default EventBus for any registered subscribers.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.event.StringHolder;
import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuEventBusClickListener implements View.OnClickListener {
    final HourSkuDetailTopFragment fragment;

    HourSkuEventBusClickListener(HourSkuDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.refreshIfConnected(view.getContext());
        // The post does not depend on refreshIfConnected; it always follows that call.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(TrackingConstants.AD_SHARE_BUTTON));
        NBSEventTraceEngine.onClickEventExit();
    }
}
