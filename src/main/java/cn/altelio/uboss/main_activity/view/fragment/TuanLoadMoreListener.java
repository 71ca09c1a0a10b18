/*
 * Handles a load-more gesture on the Tuan list by requesting the store's current page_index for
 * categoryKey, or by stopping the loading indicator once isLoadOver is set.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.utils.LogUtils;

class TuanLoadMoreListener implements com.aspsine.swipetoloadlayout.OnLoadMoreListener {
    final TuanItemFragment fragment;

    TuanLoadMoreListener(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        LogUtils.log("onLoadMore" + "……" + "……" + "……" + "……" + "……");
        // A null recycler view sends the request too; the else branch runs only when isLoadOver is
        // true and the view exists.
        if (!this.fragment.tuanStore.isLoadOver || this.fragment.altelioProductRecyclerView == null) {
            this.fragment.requestMoreData(this.fragment.categoryKey, "" + this.fragment.tuanStore.page_index);
        } else {
            this.fragment.altelioProductRecyclerView.setLoadingMore(false);
        }
    }
}
