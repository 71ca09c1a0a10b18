/*
 * Span lookup for the tuan list grid. Positions whose view type is 0 span all getSpanCount
 * columns, and all others take one column; with 3 spans, for example, the others sit three to a
 * row.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v7.widget.GridLayoutManager;

class TuanSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final V2TuanItemSkusListAdapter adapter;

    final GridLayoutManager layoutManager;

    TuanSpanSizeLookup(V2TuanItemSkusListAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }


    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
    }

}
