/*
 * Switches the Tuan list's overlay on each scroll-state change: when scrolling stops it shows the
 * back-to-top image and hides the sku count layout, and in any other state it does the reverse.
 * Each change also posts a new BooleanHolder on the default EventBus, true for idle and false
 * otherwise.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.altelio.uboss.event.BooleanHolder;
import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

class TuanScrollStateListener implements AltelioProductRecyclerView.ScrollStateListener {
    final TuanItemFragment fragment;

    TuanScrollStateListener(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (this.fragment.pintuan_total_sku_ll != null) {
            BooleanHolder booleanHolder = new BooleanHolder();
            switch (newState) {
                // 0 is RecyclerView's idle state, and every nonzero state, such as dragging or
                // settling, takes the default branch.
                case 0:
                    booleanHolder.setFlag(Boolean.valueOf(true));
                    org.greenrobot.eventbus.EventBus.getDefault().post(booleanHolder);
                    this.fragment.pintuan_total_sku_ll.setVisibility(View.GONE);
                    this.fragment.toTop_img.setVisibility(View.VISIBLE);
                    return;
                default:
                    booleanHolder.setFlag(Boolean.valueOf(false));
                    org.greenrobot.eventbus.EventBus.getDefault().post(booleanHolder);
                    this.fragment.pintuan_total_sku_ll.setVisibility(View.VISIBLE);
                    this.fragment.toTop_img.setVisibility(View.GONE);
                    return;
            }
        }
    }
}
