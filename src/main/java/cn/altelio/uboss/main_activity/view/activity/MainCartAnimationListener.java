/*
 * When the add-to-cart animation on the main screen ends, shakes the fourth tab of the bottom tab
 * bar.
 */
package cn.altelio.uboss.main_activity.view.activity;

import cn.altelio.uboss.views.CartAddActionAnimationView;

class MainCartAnimationListener implements CartAddActionAnimationView.AnimationListener {
    final V4_MainActivity activity;

    MainCartAnimationListener(V4_MainActivity v4_MainActivity) {
        this.activity = v4_MainActivity;
    }

    @Override
    public void onAnimationEnd() {
        this.activity.mainBottomTabView.shakeFourthTab();
    }
}
