/*
 * Handles the result of a CmbPayManager payment for the checkout screen. It hides the loading
 * indicator, then routes by result code to the pay-success screen, the order detail screen or an
 * alert. Last, it unregisters the manager from its event bus.
 */
package cn.altelio.uboss.pt.activity;

import android.text.TextUtils;

import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.cmb_pay.CmbPayResult;
import cn.altelio.uboss.cmb_pay.PayResultListener;
import cn.altelio.uboss.utils.DialogUtils;

class CmbPayCallback implements PayResultListener {
    final PinTuanCheckoutActivity activity;
    final CmbPayManager payment;

    CmbPayCallback(PinTuanCheckoutActivity pinTuanCheckoutActivity, CmbPayManager cmbPayManager) {
        activity = pinTuanCheckoutActivity;
        payment = cmbPayManager;
    }

    @Override
    public void onPayResult(CmbPayResult result) {
        activity.dismissLoading();
        if (result != null) {
            // Code 0 opens the success screen with the order id and the "CMBPAY" label, then
            // closes checkout.
            if (result.code == 0) {
                V2_PaySuccessActivity.launch(activity.context, result.orderId, "", "CMBPAY", "");
                activity.finish();
            } else if (result.code == -1) {
                // With code -1, an order that was created with a non-empty id still goes to its
                // detail screen. Otherwise the message is shown, and the alert's button closes the
                // activity through FinishDialogListener.
                if (result.orderCreated && !TextUtils.isEmpty(result.orderId)) {
                    MyOrderDetailActivity.start(activity.context, result.orderId);
                    activity.finish();
                } else {
                    DialogUtils.showAlertDialog(activity.context, result.message, new FinishDialogListener(this));
                }
            } else if (result.code == -2) {
                MyOrderDetailActivity.start(activity.context, result.orderId);
                activity.finish();
            } else if (result.code == -3) {
            }
        }
        // This runs after every result, null included, so the manager stops listening once a
        // result arrives.
        if (payment != null) {
            payment.unregisterEventBus();
        }
    }


}
