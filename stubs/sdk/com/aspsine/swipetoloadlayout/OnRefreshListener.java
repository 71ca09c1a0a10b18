// Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), which is not served:
// told when a refresh starts.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
