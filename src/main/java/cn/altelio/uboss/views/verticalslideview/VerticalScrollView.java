/*
 * Lets a ScrollView give a vertical drag to its parent once it has reached the edge it is being
 * dragged toward. It also reports scroll position changes to an optional listener.
 * dispatchTouchEvent records the down point and claims the gesture. On each move it picks
 * canScrollUp or canScrollDown by drag direction, and lets the parent intercept when that edge is
 * reached, unless canScrollToBottomView is set. onScrollChanged forwards every scroll change to
 * the registered ScrollViewListener.
 */
package cn.altelio.uboss.views.verticalslideview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import cn.altelio.uboss.utils.LogUtils;

/************
 * 类描述:滚到首尾时把竖向手势交给父布局的ScrollView
 ************/
public class VerticalScrollView extends ScrollView implements VerticalSlideable {

    public VerticalScrollView(Context context) {this(context, null);}

    public VerticalScrollView(Context context, AttributeSet attrs) {this(context, attrs, android.R.attr.scrollViewStyle);}

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {super(context, attrs, defStyle);}

    //抽取一个接口，用户注册listener，获取ScrollView滚动的位置
    private ScrollViewListener scrollViewListener = null;
    /**
     * When true, moves never change the parent's intercept state, so the parent stays blocked for
     * the gesture after ACTION_DOWN.
     */
    private boolean canScrollToBottomView = false;
    public  void setCanScrollToBottomView(boolean canScrollToBottomViewtemp){this.canScrollToBottomView = canScrollToBottomViewtemp;}

    /**
     * The touch point of the current gesture's ACTION_DOWN; each move measures its drag from here.
     */
    private float downX = 0.0f,downY =0.0f;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        boolean allowParentTouchEvent = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //强制子view占用手势
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.log("ev.getX():"+ev.getX() +" downX:"+ downX);
                float moveX = ev.getX()-downX ;
                LogUtils.log("ev.getY():"+ev.getY() +" downY:"+ downY);
                float moveY = ev.getY()-downY ;
                // Horizontal-dominant drags leave allowParentTouchEvent false, keeping the gesture
                // in this view.
                if ( Math.abs(moveY) >= Math.abs(moveX)) {
                    if( moveY > 0 ) {
                        // A downward finger movement hands off only when the view is already at
                        // its top; an upward one, only at its bottom.
                        allowParentTouchEvent = canScrollUp();
                    } else {
                        allowParentTouchEvent = canScrollDown();
                    }
                }
                LogUtils.log("allowParentTouchEvent:"+ allowParentTouchEvent);
                if(!canScrollToBottomView) {
                    getParent().requestDisallowInterceptTouchEvent(!allowParentTouchEvent);
                }
                break;
        }
        // The intercept decision is made before normal ScrollView dispatch, so this view still
        // scrolls the event itself.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否可以上滑
     *
     * @return {@code true} if the view is scrolled to its top edge, {@code false} otherwise
     */
    @Override
    @SuppressLint("NewApi")
    public boolean canScrollUp() {
        boolean canScrollUp = true;
        // canScrollVertically(-1) is false at the top, so negating it yields true exactly when no
        // further upward scroll is possible.
        if (Build.VERSION.SDK_INT >= 14) {
            canScrollUp = !canScrollVertically(-1);
        } else if (getScrollY() <= 0) {
            canScrollUp = true;
        } else {
            canScrollUp = false;
        }
        return canScrollUp;
    }

    @Override
    public boolean canScrollDown() {
        boolean canScrollDown = true;
        if (Build.VERSION.SDK_INT >= 14) {
            canScrollDown = !canScrollVertically(1);
        } else if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
            canScrollDown = true;
        } else {
            canScrollDown = false;
        }
        return canScrollDown;
    }

    /**
     * 滚到顶部
     */
    @Override
    public void scrollToTop() {
        scrollTo(0,0);
    }
    // 对外公布设置回调的接口
    public  void setScrollViewListener(ScrollViewListener scrollViewListener) {this.scrollViewListener = scrollViewListener;}
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, and the listener is only called when one has been set.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(this, x, y, oldx, oldy);
        }
    }
    // ScrollView滚动位置变化的回调
    public interface ScrollViewListener {
        void onScrolled(VerticalScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
