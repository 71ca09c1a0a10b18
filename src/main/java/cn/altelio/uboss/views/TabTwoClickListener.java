/*
 * Selects tab 1 on AltelioMainTabView, then reports the click with index 1 to the tab view's
 * listener when one is set.
 */
package cn.altelio.uboss.views;

import android.view.View;

/**
 * AltelioMainTabView 第2个选项卡: 选中它并通知 OnTabClickListener
 */
class TabTwoClickListener implements View.OnClickListener {

    final AltelioMainTabView tabView;

    TabTwoClickListener(AltelioMainTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View view) {
        tabView.setCurrentItem(1);
        if (tabView.onTabClickListener != null) {
            tabView.onTabClickListener.onTabClick(view, 1);
        }
    }
}
