/*
 * Forwards a tap on the main bottom tab bar to the activity's selectTab with the tab index. The
 * tapped view is not used.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.views.MainBottomTabView;

class MainTabSelectListener implements MainBottomTabView.OnTabClickListener {
    final V4_MainActivity activity;

    MainTabSelectListener(V4_MainActivity v4_MainActivity) {
        this.activity = v4_MainActivity;
    }

    @Override
    public void onTabClick(int i, View view) {
        this.activity.selectTab(i);
    }
}
