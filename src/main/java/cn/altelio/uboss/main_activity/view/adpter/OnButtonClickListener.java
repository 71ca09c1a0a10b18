/*
 * Click handler with an empty body for the price-and-buttons row; with it attached, taps on the
 * row stop there instead of reaching the item's detail handler.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

/**
 * HourItemSkusListAdapter: 价格与加减按钮所在的一行自己接住点击, 点在按钮之间不会打开商品详情
 */
class OnButtonClickListener implements View.OnClickListener {
    final HourItemSkusListAdapter adapter;

    OnButtonClickListener(HourItemSkusListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
