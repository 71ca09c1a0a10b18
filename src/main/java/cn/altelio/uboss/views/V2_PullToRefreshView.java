/*
 * Vertical LinearLayout that puts a text header above its content and turns a downward drag into a
 * refresh when the content cannot scroll up. onInterceptTouchEvent records the down position and
 * takes over the gesture once it moves down past the touch slop at the top. onTouchEvent then
 * updates the header, and a release beyond pullDistance sets refreshing and calls
 * OnHeaderRefreshListener. While refreshing is set, no new pull is shown or triggered until
 * onHeaderRefreshComplete hides the header.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉刷新的容器: 内容(布局中的子View)在顶部时下拉并松手即刷新(OnHeaderRefreshListener),
 * 结束时调用 onHeaderRefreshComplete, 可带上次更新的时间
 */
public class V2_PullToRefreshView extends LinearLayout {

    private final TextView headerText;
    private final int pullDistance;
    /**
     * Movement up to the system slop is left to the content, so taps and small jitters are not
     * taken over.
     */
    private final int touchSlop;
    private OnHeaderRefreshListener headerRefreshListener;
    /**
     * Once passed to onHeaderRefreshComplete, shown on a second header line during later pulls.
     */
    private CharSequence lastUpdated;
    /**
     * Set on each ACTION_DOWN seen by onInterceptTouchEvent, and onTouchEvent measures from it.
     */
    private float downY;
    boolean refreshing;

    public V2_PullToRefreshView(Context context) {
        this(context, null);
    }

    public V2_PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // 60 dp: 180 px at density 3.
        pullDistance = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerText = new TextView(context);
        int pad = (int) (12 * density);
        headerText.setPadding(pad, pad, pad, pad);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(Color.parseColor("#999999"));
        headerText.setVisibility(GONE);
        // 布局里的子View在构造之后加入, 排在头部之后
        addView(headerText, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        headerText.setVisibility(GONE);
    }

    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        this.lastUpdated = lastUpdated;
        onHeaderRefreshComplete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            // Once this returns true, the rest of the gesture goes to onTouchEvent, still measured
            // from the original down point. The header therefore appears already past the slop.
            case MotionEvent.ACTION_MOVE:
                // 内容已在顶部且向下拉时由本View处理
                return !refreshing && ev.getY() - downY > touchSlop && contentAtTop();
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured from the down point recorded at interception. Upward movement gives a negative
        // value and shows nothing.
        float pulled = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && pulled > 0) {
                    headerText.setVisibility(VISIBLE);
                    String hint = pulled >= pullDistance ? "松开刷新" : "下拉刷新";
                    headerText.setText(lastUpdated == null ? hint : hint + "\n" + lastUpdated);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    // Releasing short of pullDistance, or with no listener set, hides the header
                    // instead.
                    if (pulled >= pullDistance && headerRefreshListener != null) {
                        refreshing = true;
                        headerText.setText("正在刷新...");
                        headerRefreshListener.onHeaderRefresh(this);
                    } else {
                        headerText.setVisibility(GONE);
                    }
                }
                break;
            default:
                break;
        }
        // Consumes every event, so a gesture stays here once taken.
        return true;
    }

    private boolean contentAtTop() {
        // The last child is taken as the content. With only the header present, it counts as at
        // the top.
        View content = getChildAt(getChildCount() - 1);
        return content == headerText || !content.canScrollVertically(-1);
    }
}
