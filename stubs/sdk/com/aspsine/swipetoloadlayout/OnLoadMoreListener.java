// Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), which is not served:
// told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
