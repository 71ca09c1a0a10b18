/*
 * Title-bar click listener on the balance screen that delegates the click to the activity's
 * onBackClick.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.views.AltelioTitleView;

class BalanceMoneyRechargeTitleListener implements AltelioTitleView.TitleViewClickListener {
    final BalanceMoneyActivity activity;

    BalanceMoneyRechargeTitleListener(BalanceMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        activity.onBackClick();
    }
}
