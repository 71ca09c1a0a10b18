/*
 * Forwards a tap on the first slot's add tile to the adapter's add-image callback, wrapped in the
 * trace engine's enter and exit hooks.
 */
package cn.altelio.uboss.refund.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageAddClickListener implements View.OnClickListener {
    final RefundProductImgAdapter adapter;

    ImageAddClickListener(RefundProductImgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Enter runs before and exit after the forwarded call, so the traced event spans the
        // callback.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.addListener.onAddImage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
