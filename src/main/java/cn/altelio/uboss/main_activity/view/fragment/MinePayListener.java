/*
 * Maps each of the three StateCallback methods to a fragment pay call with its own payment-type
 * string, so onStart, onStop and onCancel each pick a different one.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.listener.StateCallback;

class MinePayListener implements StateCallback {
    final MineFragment fragment;

    MinePayListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.pay("ALIPAY");
    }

    @Override
    public void onStop() {
        this.fragment.pay("WXPAY");
    }

    @Override
    public void onCancel() {
        this.fragment.pay("CMBPAY");
    }
}
