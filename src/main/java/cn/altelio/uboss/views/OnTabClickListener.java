package cn.altelio.uboss.views;

import android.view.View;

/**
 * AltelioMainTabView 的选项卡点击回调, index 0 或 1
 */
public interface OnTabClickListener {
    void onTabClick(View view, int index);
}
