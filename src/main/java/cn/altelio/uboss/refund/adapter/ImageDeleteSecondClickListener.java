/*
 * Deletes the picked item behind a tapped second-slot delete icon: it tells the adapter's item
 * listener, removes the entry from the shared images list, then has the rows from that index
 * onward rebound.
 */
package cn.altelio.uboss.refund.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.tools.DebugUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageDeleteSecondClickListener implements View.OnClickListener {
    final RefundProductImgAdapter adapter;
    final RefundProductImgAdapter.ViewHolder holder;

    ImageDeleteSecondClickListener(RefundProductImgAdapter adapter, RefundProductImgAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position is read at click time, not at bind time, because earlier deletions shift
        // rows; a holder with no current position is ignored.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // The listener is told before removal, so the index still refers to the item being
            // deleted.
            adapter.itemListener.onItemDelete(adapterPosition, v);

            adapter.images.remove(adapterPosition);
            adapter.notifyItemRemoved(adapterPosition);
            // The rows after the gap are rebound so their slot (position % 3) is worked out again;
            // removing index 1 of 4 images moves the old index 2 from the third slot to the
            // second.
            adapter.notifyItemRangeChanged(adapterPosition, adapter.images.size());

            DebugUtil.i("delete position:", adapterPosition + "--->remove after:" + adapter.images.size());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
