/*
 * Passes a tap on a refund list row to the list adapter's item listener, with the position shifted
 * down by one, and does nothing when no listener has been set.
 */
package cn.altelio.uboss.refund.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundListItemClickListener implements View.OnClickListener {
    final RefundListAdapter.MyViewHodler holder;
    final RefundListAdapter adapter;

    RefundListItemClickListener(RefundListAdapter.MyViewHodler holder, RefundListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (adapter.listener != null) {
            // Subtracting one maps holder position 1 to index 0; a tap on position 0 would report
            // -1.
            adapter.listener.onItemClick(view, holder.getPosition() - 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
