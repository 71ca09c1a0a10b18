/*
 * Dismiss handler for ShareSkuPlacardView with the same effect as its close handler: hides the
 * view, then calls the listener's onShare when one exists.
 */
package cn.altelio.uboss.views;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareSkuDismissListener implements View.OnClickListener {
    final ShareSkuPlacardView view;

    ShareSkuDismissListener(ShareSkuPlacardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 8 is View.GONE, which removes the view from layout as well as hiding it.
        this.view.setVisibility(8);
        if (this.view.listener != null) {
            this.view.listener.onShare();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
