/*
 * Adapts the three StateCallback hooks into payment-type choices for recharge: onStart picks
 * ALIPAY, onStop picks WXPAY and onCancel picks CMBPAY.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.listener.StateCallback;

class BalanceMoneyPayTypeListener implements StateCallback {
    final BalanceMoneyActivity activity;

    BalanceMoneyPayTypeListener(BalanceMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.recharge("ALIPAY");
    }

    @Override
    public void onStop() {
        activity.recharge("WXPAY");
    }

    @Override
    public void onCancel() {
        activity.recharge("CMBPAY");
    }
}
