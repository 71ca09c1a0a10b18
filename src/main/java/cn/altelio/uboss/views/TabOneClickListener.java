/*
 * Selects tab 0 on AltelioMainTabView, then reports the click with index 0 to the tab view's
 * listener when one is set.
 */
package cn.altelio.uboss.views;

import android.view.View;

/**
 * AltelioMainTabView 第1个选项卡: 选中它并通知 OnTabClickListener
 */
class TabOneClickListener implements View.OnClickListener {

    final AltelioMainTabView tabView;

    TabOneClickListener(AltelioMainTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View view) {
        tabView.setCurrentItem(0);
        if (tabView.onTabClickListener != null) {
            tabView.onTabClickListener.onTabClick(view, 0);
        }
    }
}
