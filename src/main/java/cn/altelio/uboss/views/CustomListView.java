/*
 * Wraps a ListView with a text header and a text footer that act as pull-to-refresh and load-more
 * indicators. onTouchEvent tracks a downward drag that starts while the list is at the top; a
 * release beyond pullDistance sets refreshing and calls OnRefreshListener. onScroll calls
 * OnLoadMoreListener when the last row comes into view. The refreshing and loadingMore flags
 * suppress repeat triggers until the host calls onRefreshComplete or onLoadMoreComplete, which
 * also hide the indicators. Scroll positions are also forwarded to an optional
 * OnScrollPlaceListener.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新, 上拉加载更多的ListView. 列表在顶部时下拉并松手即刷新(OnRefreshListener),
 * 滚到最后一行时加载更多(OnLoadMoreListener); 结束时调用onRefreshComplete / onLoadMoreComplete.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** 列表滚动的位置 (PinTuanFragment: 回到顶部按钮和预加载) */
    public interface OnScrollPlaceListener {
        void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final TextView headerText;
    private final TextView footerText;
    /**
     * Drag in pixels needed before a release triggers a refresh.
     */
    private final int pullDistance;
    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;
    private OnScrollPlaceListener scrollPlaceListener;
    /**
     * Y where a pull from the top began, or -1 when no pull is being tracked.
     */
    private float downY = -1;
    /**
     * True from a refresh start until onRefreshComplete. It also blocks load-more.
     */
    boolean refreshing;
    /**
     * Set by onScroll's trigger and cleared by onLoadMoreComplete. onScroll skips while it is set.
     */
    boolean loadingMore;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At least 60 dp and never less than the system touch slop: density 2 gives 120 px.
        pullDistance = Math.max(ViewConfiguration.get(context).getScaledTouchSlop(), (int) (60 * density));
        headerText = makeText(context, "下拉刷新");
        headerText.setVisibility(GONE);
        footerText = makeText(context, "上拉加载更多");
        footerText.setVisibility(GONE);
        // Both are added as non-selectable rows, so they count in totalItemCount. They are hidden
        // with GONE rather than removed.
        addHeaderView(headerText, null, false);
        addFooterView(footerText, null, false);
        setOnScrollListener(this);
    }

    private static TextView makeText(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setText(text);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setScrollPlaceListener(OnScrollPlaceListener listener) {
        this.scrollPlaceListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerText.setVisibility(GONE);
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        footerText.setVisibility(GONE);
    }

    // 底部"加载更多"被点击 (ListFooterClickListener)
    void loadMore() {
        footerText.setVisibility(VISIBLE);
        footerText.setText("正在加载...");
        loadMoreListener.onLoadMore();
    }

    // 重试被点击 (ListRetryClickListener): 重新刷新
    void reload() {
        // Unlike a pull, this starts even while refreshing is already set.
        if (refreshListener != null) {
            refreshing = true;
            headerText.setVisibility(VISIBLE);
            headerText.setText("正在刷新...");
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can only begin at the top. Elsewhere the gesture is ordinary scrolling.
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Starts tracking when the list reaches the top mid-gesture, measuring from that
                // point.
                if (downY < 0 && atTop()) {
                    downY = ev.getY();
                }
                // Only downward travel shows the header. The label switches at pullDistance: 130
                // px pulled against 120 reads 松开刷新.
                if (downY >= 0 && !refreshing && ev.getY() - downY > 0) {
                    headerText.setVisibility(VISIBLE);
                    headerText.setText(ev.getY() - downY >= pullDistance ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing) {
                    // Without a refresh listener, the pull just hides the header.
                    if (ev.getY() - downY >= pullDistance && refreshListener != null) {
                        refreshing = true;
                        headerText.setText("正在刷新...");
                        refreshListener.onRefresh();
                    } else {
                        headerText.setVisibility(GONE);
                    }
                }
                // Reset on every up or cancel, so the next gesture starts untracked.
                downY = -1;
                break;
            default:
                break;
        }
        // Events always go on to ListView, so a pull does not stop normal scrolling.
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        // The list is at the top when the first position is shown and its top is not above the top
        // padding, or when the list has no children.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollPlaceListener != null) {
            scrollPlaceListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // header and footer rows are counted in totalItemCount
        if (loadMoreListener != null && !loadingMore && !refreshing && totalItemCount > 2
                && firstVisibleItem + visibleItemCount >= totalItemCount && firstVisibleItem > 0) {
            // Fires only after the list has scrolled off position 0 with the last row in view and
            // more than the two indicator rows. A short list that fits on screen never loads by
            // itself, and loadingMore then blocks repeats.
            loadingMore = true;
            footerText.setVisibility(VISIBLE);
            footerText.setText("正在加载...");
            loadMoreListener.onLoadMore();
        }
    }
}
