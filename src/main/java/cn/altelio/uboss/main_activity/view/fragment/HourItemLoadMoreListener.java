/*
 * Load-more callback for the hour item list. It clears the swipe footer text, then either stops
 * the loading indicator when the store reports isLoadOver, or asks the fragment for the store's
 * current page of its category.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

import cn.altelio.uboss.utils.LogUtils;

class HourItemLoadMoreListener implements OnLoadMoreListener {
    final HourItemFragment fragment;

    HourItemLoadMoreListener(HourItemFragment hourItemFragment) {
        fragment = hourItemFragment;
    }

    @Override
    public void onLoadMore() {
        LogUtils.log("onLoadMore……………………………");
        if (fragment.customListView != null) {
            fragment.customListView.setsWipe_text("");
            if (fragment.store.isLoadOver) {
                fragment.customListView.setLoadingMore(false);
            } else {
                // The page index goes in as a string built by concatenation; for example,
                // page_index 3 becomes "3".
                fragment.loadMore(fragment.category, "" + fragment.store.page_index);
            }
        }
    }
}
