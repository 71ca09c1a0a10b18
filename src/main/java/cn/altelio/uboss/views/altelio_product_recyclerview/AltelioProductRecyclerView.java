/*
 * Wraps a SwipeToLoadLayout, its RecyclerView and a custom load-more footer in one LinearLayout,
 * and exposes setters that pass straight through to them. Each constructor inflates the layout and
 * then wires the footer and scroll forwarders; this order is required because the forwarders are
 * attached to views found during inflation. Callers register their own listeners in
 * package-visible fields, and the forwarders read those fields on every event. A listener set or
 * replaced later therefore takes effect without rebinding, and a null field just drops the event.
 */
package cn.altelio.uboss.views.altelio_product_recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.altelio.uboss.R;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class AltelioProductRecyclerView extends LinearLayout {
    private LinearLayout rootView;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private AltelioProductRecyclerViewMoreFooterView footerView;

    public AltelioProductRecyclerView(Context context) {
        super(context);
        initViews(context);
        bindListeners();
    }

    public AltelioProductRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    public AltelioProductRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        // The layout is inflated with no parent, so its layout params come from addView below. The
        // child lookups that follow work only because the inflated tree is attached to this view
        // first.
        rootView = (LinearLayout) View.inflate(context, R.layout.layout_altelio_product_recyclerview, null);
        addView(rootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        footerView = (AltelioProductRecyclerViewMoreFooterView) findViewById(R.id.swipe_load_more_footer);
    }

    private void bindListeners() {
        footerView.setFooterViewListener(new FooterLoadMoreForwarder(this));

        recyclerView.addOnScrollListener(new ScrollForwarder(this));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLoadingMore(boolean isLoading) {
        swipeLayout.setLoadingMore(isLoading);
    }

    public void setRefreshing(boolean isRefresh) {
        swipeLayout.setRefreshing(isRefresh);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        swipeLayout.setOnRefreshListener(listener);
    }

    /**
     * This listener belongs to the swipe layout itself. It is separate from the one set by
     * setSwipeFooterViewListener, which is fired from the footer's release handler.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        swipeLayout.setOnLoadMoreListener(listener);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * A null argument throws NullPointerException when it is unboxed for the footer's boolean
     * parameter.
     */
    public void setHasMore(Boolean hasMore) {
        footerView.setHasMore(hasMore);
    }

    public void clearState() {

    }

    public void scrollToTop() {
        // scrollToPosition jumps to the first item without a smooth-scroll animation.
        recyclerView.scrollToPosition(0);
    }

    public void setsWipe_text(String str) {
        // Replaces the footer's end-of-list text, which shows only after the next
        // setHasMore(false).
        footerView.setsWipe_text(str);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public  interface ScrollStateListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    ScrollStateListener scrollStateListener;

    public void setScrollStateChangeListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public interface ScrollItemListener {
        void onScrolled(RecyclerView recyclerView, int firstItem, int visibleItemCount, int totalItemCount);
    }

    ScrollItemListener scrollItemListener;

    public void setScrollItemListener(ScrollItemListener scrollItemListener) {
        this.scrollItemListener = scrollItemListener;
    }

    SwipeFooterListener swipeFooterListener;

    public interface SwipeFooterListener {
        void onLoadMore();
    }

    public void setSwipeFooterViewListener(SwipeFooterListener swipeFooterListener) {
        this.swipeFooterListener = swipeFooterListener;
    }
}
