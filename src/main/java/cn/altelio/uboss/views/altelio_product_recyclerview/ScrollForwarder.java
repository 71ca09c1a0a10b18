/*
 * Relays RecyclerView scroll events to the product view's listeners. State changes are passed on
 * unchanged, and scrolls are turned into the first visible position, the visible count and the
 * total item count. Each listener field is read per event and skipped when null.
 */
package cn.altelio.uboss.views.altelio_product_recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollForwarder extends RecyclerView.OnScrollListener {

    final AltelioProductRecyclerView productView;

    ScrollForwarder(AltelioProductRecyclerView productView) {
        this.productView = productView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (productView.scrollStateListener != null) {
            productView.scrollStateListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, yield positions
        // here. With any other layout manager, this forwarder never calls the item listener.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            // This is last minus first plus one, so first 3 and last 7 give 5. With no items both positions
            // are -1, giving 0.
            int visibleItemCount = firstItem == RecyclerView.NO_POSITION ? 0 : linearLayoutManager.findLastVisibleItemPosition() - firstItem + 1;
            // getItemCount reports the adapter's full item count, not just the items currently
            // laid out.
            int totalItemCount = linearLayoutManager.getItemCount();
            if (productView.scrollItemListener != null) {
                productView.scrollItemListener.onScrolled(recyclerView, firstItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
