/*
 * Grid layout manager for lists on the hour SKU detail screen. It reports that it cannot scroll
 * vertically, so the list never scrolls vertically by itself.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {
    final V3_HourSkuDetailActivity activity;

    NonScrollGridLayoutManager(V3_HourSkuDetailActivity v3_HourSkuDetailActivity, Context context, int i) {
        super(context, i);
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
