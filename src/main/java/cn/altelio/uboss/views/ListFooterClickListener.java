/*
 * Starts a load-more on a CustomListView when its footer is clicked, reading and setting that
 * list's package-visible listener and state fields directly.
 */
package cn.altelio.uboss.views;

import android.view.View;

/**
 * listview 底部加载更多的点击事件处理
 */
class ListFooterClickListener implements View.OnClickListener {

    final CustomListView listView;

    ListFooterClickListener(CustomListView listView) {
        this.listView = listView;
    }



    @Override
    public void onClick(View v) {
        if (listView.loadMoreListener != null) {
            // 可刷新时，底部未在加载且头部未在刷新才加载更多
            if (listView.refreshListener != null) {
                if (!listView.loadingMore && !listView.refreshing) {
                    // The flag is set before loadMore is called, so further footer clicks are
                    // ignored until something clears loadingMore.
                    listView.loadingMore = true;
                    listView.loadMore();
                }
            } else {
                if (!listView.loadingMore) {
                    listView.loadingMore = true;
                    listView.loadMore();
                }
            }
        }

    }
}
