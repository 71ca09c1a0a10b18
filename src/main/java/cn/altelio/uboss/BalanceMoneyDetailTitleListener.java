/*
 * Title-bar click listener on the balance screen that opens BalanceDetailActivity, where the
 * balance history list is shown.
 */
package cn.altelio.uboss;

import android.content.Intent;

import cn.altelio.uboss.views.AltelioTitleView;

class BalanceMoneyDetailTitleListener implements AltelioTitleView.TitleViewClickListener {
    final BalanceMoneyActivity activity;

    BalanceMoneyDetailTitleListener(BalanceMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        activity.startActivity(new Intent(activity, BalanceDetailActivity.class));
    }
}
