/*
 * Sends the user from DrainageSeemView2's button to main tab 1 and reports the click under the
 * view's current tracking page and id.
 */
package cn.altelio.uboss.pt.views;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DrainageButtonClickListener implements View.OnClickListener {
    final DrainageSeemView2 seemView;

    DrainageButtonClickListener(DrainageSeemView2 drainageSeemView2) {
        this.seemView = drainageSeemView2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Tracking values are read at click time, so a setOrderId call made after construction
        // still changes what is reported here.
        NavigationUtils.switchMainTab(this.seemView.context, 1);
        TrackingManager.reportEvent(this.seemView.trackPage, this.seemView.trackId, TrackingConstants.RECOMMEND_MORE_BUTTON);
        NBSEventTraceEngine.onClickEventExit();
    }
}
