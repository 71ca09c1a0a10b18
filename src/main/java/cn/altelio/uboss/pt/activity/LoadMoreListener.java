/*
 * Pull-up load-more handler for PTSecondCateListActivity. It either shows the "到底啦~" end text and
 * stops the spinner, or asks the activity for the next page.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.utils.LogUtils;

class LoadMoreListener implements com.aspsine.swipetoloadlayout.OnLoadMoreListener {
    final PTSecondCateListActivity activity;

    LoadMoreListener(PTSecondCateListActivity pTSecondCateListActivity) {
        activity = pTSecondCateListActivity;
    }

    @Override
    public void onLoadMore() {
        LogUtils.log("onLoadMore…………………………");
        // TuanListObserver sets hasMore true after a page shorter than pageSize, so true here
        // means no further page is requested.
        if (activity.hasMore && activity.altelioProductRecyclerView != null) {
            activity.altelioProductRecyclerView.setsWipe_text("到底啦~");
            activity.altelioProductRecyclerView.setLoadingMore(false);
        } else {
            activity.loadNextPage();
        }
    }
}
