/*
 * Makes rows of the adapter's header type span every grid column and gives each other row one
 * column, asking the adapter for the view type of each position.
 */
package cn.altelio.uboss.refund.adapter;

import android.support.v7.widget.GridLayoutManager;

class RefundListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RefundListAdapter adapter;
    final GridLayoutManager manager;

    RefundListSpanSizeLookup(RefundListAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // The span count is read from the manager on each call, so a later change to it is picked
        // up.
        return (adapter.getItemViewType(position) == adapter.TYPE_HEADER) ? manager.getSpanCount() : 1;
    }
}
