/*
 * Each choice calls PersonalActivity.payDeposit once with a fixed channel code string. The method
 * names come from StateCallback and start or stop nothing here.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.listener.StateCallback;

/**
 * PersonalActivity 充值方式选择: onStart 支付宝, onStop 微信, onCancel 招行 (与 PayDeskDialog2 的按钮对应)
 */
class RechargeSelectListener implements StateCallback {
    final PersonalActivity activity;

    RechargeSelectListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.payDeposit("ALIPAY");
    }

    @Override
    public void onStop() {
        activity.payDeposit("WXPAY");
    }

    @Override
    public void onCancel() {
        activity.payDeposit("CMBPAY");
    }
}
