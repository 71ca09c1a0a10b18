/*
 * Passes a tap on a refund label chip to the label adapter's select listener, along with the
 * chip's position and view, and does nothing when no listener has been set.
 */
package cn.altelio.uboss.refund.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundLabelClickListener implements View.OnClickListener {
    final RefundProductLabelAdapter.RefundProductLabelHodle hodle;
    final RefundProductLabelAdapter adapter;

    RefundLabelClickListener(RefundProductLabelAdapter.RefundProductLabelHodle hodle, RefundProductLabelAdapter adapter) {
        this.hodle = hodle;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (adapter.selectListener != null) {
            // The position comes from the holder at click time, because this listener is attached
            // once when the holder is created and is not renewed on each bind.
            adapter.selectListener.onItemChecked(hodle.getPosition(), view, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
