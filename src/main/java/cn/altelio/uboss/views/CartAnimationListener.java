/*
 * Cleans up after the add-to-cart fly animation. When the animator ends, the flying image view is
 * removed from the animation container, and the container's listener, if one is set, is notified.
 * Start, cancel and repeat only log.
 */
package cn.altelio.uboss.views;

import android.animation.Animator;

import cn.altelio.uboss.utils.LogUtils;

class CartAnimationListener implements Animator.AnimatorListener {

    final  CartAddActionAnimationView animationView;

    final  CircleImageView2 flyView;

    CartAnimationListener(CartAddActionAnimationView animationView, CircleImageView2 flyView) {
        this.animationView = animationView;
        this.flyView = flyView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        LogUtils.log("onAnimationStart()");
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        LogUtils.log("onAnimationEnd()");
        // Android's Animator also calls onAnimationEnd after a cancel, so the view is removed on
        // that path too.
        animationView.removeView(flyView);
        if(animationView.animationListener != null){
            animationView.animationListener.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        LogUtils.log("onAnimationCancel()");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        LogUtils.log("onAnimationCancel()");
    }

}
