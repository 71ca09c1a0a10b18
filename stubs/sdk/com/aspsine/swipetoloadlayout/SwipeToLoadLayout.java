// Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), which is not served:
// a small working FrameLayout. It holds its target (the child with id swipe_target) and an
// optional load-more footer (id swipe_load_more_footer, shown at the bottom only while loading
// more). setRefreshing(true) calls the OnRefreshListener; setLoadingMore(true), or a RecyclerView
// target scrolled to its end, calls the OnLoadMoreListener. Only the members this app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private View targetView;
    private SwipeLoadMoreFooterLayout footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        targetView = findViewById(idNamed("swipe_target"));
        View footer = findViewById(idNamed("swipe_load_more_footer"));
        if (footer instanceof SwipeLoadMoreFooterLayout) {
            footerView = (SwipeLoadMoreFooterLayout) footer;
            if (footerView.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) footerView.getLayoutParams()).gravity = Gravity.BOTTOM;
            }
            footerView.setVisibility(GONE);
        }
        if (targetView instanceof RecyclerView) {
            ((RecyclerView) targetView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scrolled to the end: as if the list were pulled up and released.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadingMore(true);
                    }
                }
            });
        }
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** true starts a refresh (the listener is called on the next frame); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && loadingMore)) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (SwipeToLoadLayout.this.refreshing && refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
    }

    private void startLoadingMore(boolean released) {
        if (loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
            footerView.onPrepare();
            if (released) {
                footerView.onRelease();
            }
            footerView.onLoadMore();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (loadingMore && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** true starts loading more (footer shown, listener called on the next frame); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || (loadingMore && refreshing)) {
            return;
        }
        if (loadingMore) {
            startLoadingMore(false);
            return;
        }
        this.loadingMore = false;
        if (footerView != null) {
            footerView.onComplete();
            footerView.onReset();
            footerView.setVisibility(GONE);
        }
    }
}
