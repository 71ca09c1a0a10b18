/*
 * Switches between two stacked pages by scrolling the container itself; the children are never
 * moved. The second child sits right under the first, and page 1 is shown at scroll offset
 * pageDistance(), so the bottom titleHeight band of the first page stays visible above it.
 * onInterceptTouchEvent records the down position that onTouchEvent measures drags from, and
 * claims only a drag past touch slop toward the other page. On release the page flips when the
 * drag passed a quarter of the height, and the view then snaps to that page's offset.
 */
package cn.altelio.uboss.views.verticalslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的容器: 第一个子View是上页 (与容器同高), 第二个是下页 (容器高度减去标题高度, 翻过去后显示在标题下面).
 * 上页在底部时继续上拉, 或下页在顶部时继续下拉, 由本容器接管手势 (子View通过 requestDisallowInterceptTouchEvent
 * 决定是否放手, 见 VerticalScrollView / VerticalRecyclerView); 拖动超过 1/4 高度即翻页, 否则回到原页.
 */
public class VerticalSlide extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageChanged(int page);
    }

    private final int touchSlop;
    private int titleHeight;
    private int page;
    /**
     * Written only on ACTION_DOWN in onInterceptTouchEvent; every dy in onTouchEvent is measured
     * from it.
     */
    private float downY;
    private OnPageChangeListener listener;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        requestLayout();
    }

    public void setOnShowNextPageListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int pageDistance() {
        return getMeasuredHeight() - titleHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only the first two children are measured and laid out; any further child is ignored
        // here.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int childHeight = i == 0 ? height : Math.max(0, height - titleHeight);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // Layout resets the scroll from page, so after setTitleHeight or a size change the current
        // page lines up with the new pageDistance().
        scrollTo(0, page == 1 ? pageDistance() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Example: on page 0 the finger must move up by more than touchSlop, which makes
                // dy negative; on page 1 it must move down by more than touchSlop.
                return (page == 0 && dy < -touchSlop) || (page == 1 && dy > touchSlop);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // base is the scroll offset of the current page; dragging up makes dy negative and
        // increases the scroll, which is clamped to the range from 0 to pageDistance().
        int base = page == 1 ? pageDistance() : 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, Math.max(0, Math.min(pageDistance(), (int) (base - dy))));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: height 1200 gives a threshold of 300; on page 0 a release 350 px above
                // the down point switches to page 1 and notifies the listener, while 250 px snaps
                // back to offset 0 with no callback.
                if ((page == 0 ? -dy : dy) > getMeasuredHeight() / 4f) {
                    page = page == 0 ? 1 : 0;
                    if (listener != null) {
                        listener.onPageChanged(page);
                    }
                }
                scrollTo(0, page == 1 ? pageDistance() : 0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
