/*
 * Reports downward scrolling near the end of the content: each downward scroll step compares the
 * first child's measured height with the bottom edge of the visible area. It fires onScrollBottom
 * once nothing is left below and onPreload while less than one view height is left. Upward or zero
 * movement, a missing listener or a view with no child report nothing, and every qualifying step
 * fires again.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 向下滚动时通知位置的ScrollView: 离底部不到一屏时 onPreload, 滚到底部时 onScrollBottom
 */
public class V3_ScrollBottomScrollView extends ScrollView {

    private OnScrollBottomListener scrollBottomListener;

    public V3_ScrollBottomScrollView(Context context) {
        super(context);
    }

    public V3_ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBottomListener(OnScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollBottomListener == null || getChildCount() == 0 || t <= oldt) {
            return;
        }
        // 内容底部到可见区域底部的距离
        int distance = getChildAt(0).getMeasuredHeight() - (t + getHeight());
        // Example: child height 3000 and view height 1000; at t=1500 the distance is 500, below
        // 1000, so onPreload fires; at t=2000 it is 0, so onScrollBottom fires.
        if (distance <= 0) {
            scrollBottomListener.onScrollBottom();
        } else if (distance < getHeight()) {
            scrollBottomListener.onPreload();
        }
    }
}
