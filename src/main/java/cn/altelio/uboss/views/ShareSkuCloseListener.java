/*
 * Close handler for ShareSkuPlacardView: hides the view, then calls its listener's onShare if a
 * listener is set.
 */
package cn.altelio.uboss.views;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareSkuCloseListener implements View.OnClickListener {
    final ShareSkuPlacardView view;

    ShareSkuCloseListener(ShareSkuPlacardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 8 is View.GONE, so the view also stops taking up layout space.
        this.view.setVisibility(8);
        if (this.view.listener != null) {
            this.view.listener.onShare();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
