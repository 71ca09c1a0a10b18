/*
 * Handles the row click in DrainageSeemView: it logs a TCAgent event and switches to main tab 1
 * through NavigationUtils. Unlike the DrainageSeemView2 button, it reports nothing to
 * TrackingManager.
 */
package cn.altelio.uboss.pt.views;

import android.view.View;

import cn.altelio.uboss.utils.NavigationUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class MoreProductsClickListener implements View.OnClickListener {
    final DrainageSeemView seemView;

    MoreProductsClickListener(DrainageSeemView drainageSeemView) {
        this.seemView = drainageSeemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TCAgent.onEvent(this.seemView.context, "点击引流查看更多商品");
        // Tab index 1 matches the one used by DrainageButtonClickListener.
        NavigationUtils.switchMainTab(this.seemView.context, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
