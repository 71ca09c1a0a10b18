/*
 * On each scroll of the Tuan list, shows the back-to-top control once firstVisibleItem exceeds 3.
 * When the first visible row changes, it also rewrites the counter with an estimated product
 * position, capped at the store's sku total.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

class TuanScrollListener implements AltelioProductRecyclerView.ScrollItemListener {
    final TuanItemFragment fragment;

    TuanScrollListener(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int firstVisibleItem, int lastVisibleItem, int totalItemCount) {
        if (this.fragment.toTop_rl != null) {
            if (firstVisibleItem > 3) {
                this.fragment.toTop_rl.setVisibility(View.VISIBLE);
            } else {
                this.fragment.toTop_rl.setVisibility(View.GONE);
            }
            // fragment.position remembers the last first-visible row, so the counter text is
            // rewritten only when that row changes.
            if (this.fragment.position != firstVisibleItem) {
                this.fragment.position = firstVisibleItem;
                // For example, rows 4 to 10 visible give 13, which becomes 12 with a banner and 11
                // once the adapter is ready, and is then capped by getSku_total.
                int position = (firstVisibleItem + lastVisibleItem) - 1;
                // Header rows above the products do not count as product positions
                if (this.fragment.banner != null) {
                    position--;
                    if (this.fragment.isAdapterReady()) {
                        position--;
                    }
                }
                if (position > this.fragment.tuanStore.getSku_total()) {
                    position = this.fragment.tuanStore.getSku_total();
                }
                this.fragment.sku_position_tv.setText("" + position);
            }
        }
    }
}
