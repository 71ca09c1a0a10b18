/*
 * Span lookup for the tuan grid. A position whose view type is 0 takes the full row width, and
 * every other position takes one span.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v7.widget.GridLayoutManager;

class TuanGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final V2TuanItemSkusGridListAdapter adapter;

    final GridLayoutManager layoutManager;

    TuanGridSpanSizeLookup(V2TuanItemSkusGridListAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 2, for example, a type 0 item fills its row while other items sit
        // two to a row.
        return adapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
    }
}
