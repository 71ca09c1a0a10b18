/*
 * Auto-measure lets the RecyclerView size itself to all its rows, and refusing vertical scroll
 * leaves every vertical drag to the enclosing scroll container.
 */
package cn.altelio.uboss.recyclerutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在ScrollView中的网格: RecyclerView按全部行的高度测量, 由外层ScrollView滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
