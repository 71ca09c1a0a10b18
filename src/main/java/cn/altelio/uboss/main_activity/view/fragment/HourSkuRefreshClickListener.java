/*
 * Calls the presenter's addCurrentGoods and tracks a BUY_BUTTON event, and does both only when the
 * login check passes.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.CommonUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuRefreshClickListener implements View.OnClickListener {
    final HourSkuDetailFragment fragment;

    HourSkuRefreshClickListener(HourSkuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // When checkLogin fails, the click does nothing here except close the trace.
        if (CommonUtils.checkLogin(view.getContext())) {
            this.fragment.presenter.addCurrentGoods();
            this.fragment.trackEvent(TrackingConstants.BUY_BUTTON);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
