/*
 * Handles the detail page's share control by calling loadIfConnected on the fragment and then
 * tracking a SHARE_BUTTON event.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuLoginClickListener implements View.OnClickListener {
    final HourSkuDetailFragment fragment;

    HourSkuLoginClickListener(HourSkuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.loadIfConnected(view.getContext());
        // The event is tracked on every click, whatever loadIfConnected does with the connection
        // state.
        this.fragment.trackEvent(TrackingConstants.SHARE_BUTTON);
        NBSEventTraceEngine.onClickEventExit();
    }
}
