/*
 * Linear layout manager for lists on the hour SKU detail screen. It always reports that vertical
 * scrolling is not possible, so the list does not scroll vertically by itself.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {
    final V3_HourSkuDetailActivity activity;

    NonScrollLinearLayoutManager(V3_HourSkuDetailActivity v3_HourSkuDetailActivity, Context context) {
        super(context);
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
