/*
 * ViewPager that never intercepts or consumes touch events, so its pages change only from code,
 * and whose scrollTo can be switched off with setScanScroll.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager不能滑动
 */
public class ViewPagerCannotScoll extends ViewPager {
    private boolean scrollEnabled = true;

    public ViewPagerCannotScoll(Context context) {
        super(context);
    }

    public ViewPagerCannotScoll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 设置是否可以滚动（只影响scrollTo）
     * @param enable 是否可以滚动
     */
    public void setScanScroll(boolean enable) {
        scrollEnabled = enable;
    }

    /**
     * 始终不处理触摸事件，禁止手动滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false lets touches reach the page's child views instead of starting a drag.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // While disabled, every call that reaches scrollTo is dropped and the content stays at its
        // current offset.
        if(scrollEnabled) {
            super.scrollTo(x,y);
        }
    }

}
