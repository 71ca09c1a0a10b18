package cn.altelio.uboss.views;

/**
 * V2_PullToRefreshView 下拉松手后回调, 结束时调用 onHeaderRefreshComplete
 */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh(V2_PullToRefreshView view);
}
