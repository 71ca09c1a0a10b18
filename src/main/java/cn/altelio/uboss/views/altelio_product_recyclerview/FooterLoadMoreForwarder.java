/*
 * Passes the footer's load-more event on to whatever SwipeFooterListener the product view
 * currently holds. It reads the field at call time and does nothing when the field is null.
 */
package cn.altelio.uboss.views.altelio_product_recyclerview;

class FooterLoadMoreForwarder implements AltelioProductRecyclerViewMoreFooterView.FooterLoadMoreListener {

    final AltelioProductRecyclerView productView;

    FooterLoadMoreForwarder(AltelioProductRecyclerView productView) {
        this.productView = productView;
    }

    @Override
    public void onLoadMore() {
        if (productView.swipeFooterListener != null) {
            productView.swipeFooterListener.onLoadMore();
        }

    }
}
