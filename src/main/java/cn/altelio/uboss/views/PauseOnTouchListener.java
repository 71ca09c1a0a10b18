/*
 * Touch listener on the banner that pauses auto play while a finger is down and restarts it on
 * release or cancel.
 */
package cn.altelio.uboss.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指按在轮播图上时停止自动切换, 抬起后重新开始; 事件仍交给 ViewPager 处理
 */
class PauseOnTouchListener implements View.OnTouchListener {

    final BannerCycleView bannerView;

    PauseOnTouchListener(BannerCycleView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps the parent, such as a vertical scroller, from taking over while the banner
                // is dragged. Interception is allowed again on up or cancel.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                bannerView.stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                bannerView.startAutoPlay();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still scrolls.
        return false;
    }
}
