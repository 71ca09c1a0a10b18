/*
 * Lets a vertical RecyclerView hand a vertical drag to its parent when the list sits at its top or
 * bottom edge. On every touch event, dispatchTouchEvent first reads the first and last visible
 * adapter positions from the layout manager. On ACTION_DOWN it claims the gesture from the parent.
 * On ACTION_MOVE it compares the drag from the down point with those positions and with the child
 * edges, and so decides whether the parent may intercept. The result of each vertical move is kept
 * in two flags, which canScrollUp and canScrollDown report through VerticalSlideable.
 */
package cn.altelio.uboss.views.verticalslideview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/************
 * 类描述：滚到首尾时把竖向手势交给父布局的recyclerView
 ************/
public class VerticalRecyclerView extends RecyclerView implements VerticalSlideable {

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Refreshed at the start of every dispatched event, so the move logic below always sees the
     * positions for the current layout.
     */
    private int lastVisiblePosition, firstVisiblePosition;
    private float downX = 0.0f,downY =0.0f;
    private int[] lastVisiblePositions;
    /**
     * These per-span buffers are used only for StaggeredGridLayoutManager, which reports one
     * visible position per span.
     */
    private int[] firstVisiblePositions;


     /**
      * Each flag is written only by a vertical-dominant move in its own direction and keeps its
      * earlier value otherwise.
      */
     private boolean canScrollUpFlag = false,canScrollDownFlag = false;
    /**
     * Throws when no layout manager is set. For the three supported layout managers it recomputes
     * the edge positions, then always passes the event on to RecyclerView's normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean allowParentTouchEvent = false;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        //获取首尾可见的ItemPosition
        if (layoutManager == null) throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        // GridLayoutManager is tested before LinearLayoutManager because it extends it; both
        // branches call the same methods.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // The arrays are sized by the span count and reused until the span count changes.
            if (lastVisiblePositions == null || lastVisiblePositions.length != staggeredGridLayoutManager.getSpanCount()) {
                lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                firstVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
            // For spans with last positions {7, 9}, the list's last visible item is 9, and the
            // minimum of the first positions gives the top one.
            lastVisiblePosition = findMax(lastVisiblePositions);
            firstVisiblePosition = findMin(firstVisiblePositions);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Stops the parent from intercepting at the start of every gesture, so the list
                // owns it until a move says otherwise.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                // A drag counts as vertical only when its vertical distance is at least its
                // horizontal one. Otherwise allowParentTouchEvent stays false and the parent stays
                // blocked.
                if (Math.abs(moveY) >= Math.abs(moveX)) {
                    if (moveY > 0) {//查看第一条是否全部显示
                        // A downward drag releases the gesture only when adapter position 0 is
                        // visible and the first child's top is not above the view's top.
                        allowParentTouchEvent = firstVisiblePosition == 0 &&getChildAt(0).getTop() >= 0;
                        canScrollUpFlag = allowParentTouchEvent;
                    } else {//查看最后一条是否全部显示
                        int itemCount = layoutManager.getItemCount();
                        // With 20 items, the pre-decrement gives 19, so the last item must be
                        // visible and the last child's bottom must fit within the view height.
                        allowParentTouchEvent = (  layoutManager.getChildCount() > 0
                                && lastVisiblePosition >= --itemCount
                                && getChildAt(getChildCount()-1).getBottom() <= getHeight());

                        canScrollDownFlag = allowParentTouchEvent;
                    }
                }
                // Re-evaluated on every move, so the parent can take over mid-gesture once an edge
                // is reached, and lose it again if the drag reverses.
                getParent().requestDisallowInterceptTouchEvent(!allowParentTouchEvent);
                System.out.println("move>>>>>>>>>");
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reads index 0 first, so the array must hold at least one span.
     */
    private int findMin(int[] firstVisiblePositions) {
        int min = firstVisiblePositions[0];
        for (int value : firstVisiblePositions) if (value < min) min = value;
        return min;
    }
    private int findMax(int[] lastVisiblePositions) {
        int max = lastVisiblePositions[0];
        for (int value : lastVisiblePositions) if (value > max) max = value;
        return max;
    }

    /**
     * 是否可以上滑
     *
     * @return {@code true} if the last vertical move found the list at its top edge, {@code false} otherwise
     */
    @Override
    public boolean canScrollUp()
    {
        // Reports the value stored by the most recent downward vertical move, not a fresh layout
        // check.
        return canScrollUpFlag;
    }

    /**
     * 是否可以下拉
     *
     * @return {@code true} if the last vertical move found the list at its bottom edge, {@code false} otherwise
     */
    @Override
    public boolean canScrollDown() {
        return canScrollDownFlag;
    }

    /**
     * 滚到顶部
     */
    @Override
    public void scrollToTop() {
        scrollToPosition(0);
    }
}
