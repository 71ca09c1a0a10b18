/*
 * Touch handling is split in two. onInterceptTouchEvent takes over a gesture once it moves down
 * past the touch slop while the inner ScrollView is at its top, and onTouchEvent then sizes the
 * header from the drag. The refreshing flag, set on a release past the header height and cleared
 * only by onRefreshComplete, stops both from acting in between. Nothing happens until
 * setPullDownElastic has added a header.
 */
package cn.altelio.uboss.pulltorefreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉刷新容器: 包着一个ScrollView. 内容滚到顶部后继续下拉会拉出头部(DefaultPullDownElastic),
 * 拉过头部高度松手即刷新(OnPullDownListener.onPullDown), 刷新结束由onRefreshComplete收起头部.
 */
public class PullDownScrollView extends LinearLayout {

    public interface OnPullDownListener {
        void onPullDown(PullDownScrollView view);
    }

    private DefaultPullDownElastic elastic;
    private OnPullDownListener refreshListener;
    /**
     * Minimum finger travel in pixels before a downward move counts as a pull.
     */
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PullDownScrollView(Context context) {
        this(context, null);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullDownElastic(DefaultPullDownElastic elastic) {
        if (this.elastic != null) {
            removeView(this.elastic.getElasticLayout());
        }
        this.elastic = elastic;
        // The header goes in as the first child with zero height, so it starts hidden and grows
        // only through its LayoutParams height.
        addView(elastic.getElasticLayout(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshListener(OnPullDownListener listener) {
        this.refreshListener = listener;
    }

    /** Ends a refresh: shows text briefly in the header and folds it away. */
    public void onRefreshComplete(String text) {
        refreshing = false;
        pulling = false;
        if (elastic != null) {
            elastic.setTipsText(text);
            setHeaderHeight(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (elastic == null || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond touchSlop is taken. With a slop of 16 px, a 10 px
                // drag stays with the children, while a 20 px drag is intercepted if the
                // ScrollView is at its top.
                if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    pulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (elastic == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The header grows at half the finger's travel, so a 160 px drag makes it 80 px,
                // and dragging above the start clamps it to 0.
                int height = (int) Math.max(0, (ev.getY() - downY) / 2);
                pulling = height > 0;
                setHeaderHeight(height);
                elastic.setTipsText(height >= elastic.getElasticHeight() ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View header = elastic.getElasticLayout();
                // A refresh starts only if the header reached elasticHeight, which is 100 px at
                // density 2 and so needs a 200 px drag; otherwise the header collapses.
                if (pulling && header.getLayoutParams().height >= elastic.getElasticHeight()) {
                    refreshing = true;
                    setHeaderHeight(elastic.getElasticHeight());
                    elastic.setTipsText("正在刷新...");
                    if (refreshListener != null) {
                        refreshListener.onPullDown(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                pulling = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Only the first ScrollView child is checked, and with none the content counts as at the top.
     */
    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ScrollView) {
                return child.getScrollY() <= 0;
            }
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        View header = elastic.getElasticLayout();
        // The cast holds because setPullDownElastic added the header with LinearLayout params, and
        // callers check elastic for null first.
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }
}
