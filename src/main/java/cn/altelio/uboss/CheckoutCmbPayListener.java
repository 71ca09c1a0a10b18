/*
 * Handles the result of a CMB payment made at checkout. Code 0 opens the pay-success screen; -1
 * opens the order detail if an order was created and otherwise shows the error; -2 opens the order
 * detail; -3 does nothing. After every result, null included, the manager's event-bus registration
 * is released.
 */
package cn.altelio.uboss;

import android.text.TextUtils;

import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.cmb_pay.CmbPayResult;
import cn.altelio.uboss.cmb_pay.PayResultListener;
import cn.altelio.uboss.utils.LogUtils;

class CheckoutCmbPayListener implements PayResultListener {
  final CheckoutActivity activity;
  final CmbPayManager cmbPay;

  CheckoutCmbPayListener(CheckoutActivity activity, CmbPayManager cmbPay) {
    this.activity = activity;
    this.cmbPay = cmbPay;
  }

  @Override
  public void onPayResult(CmbPayResult cmbPayResult) {
    if (cmbPayResult != null) {
      if (cmbPayResult.code == 0) {//支付成功
        LogUtils.log("--cmbPayResult--" + cmbPayResult.toString());
        V2_PaySuccessActivity.launch(activity.context, cmbPayResult.orderId, "", "CMBPAY", "");
        activity.finish();
      } else if (cmbPayResult.code == -1) {//支付失败
        // A failed payment whose order already exists leads to that order's detail instead of an
        // error dialog.
        if (cmbPayResult.orderCreated && !TextUtils.isEmpty(cmbPayResult.orderId)) {
          MyOrderDetailActivity.start(activity.context, cmbPayResult.orderId);
          activity.finish();
        } else {
          activity.showMessageDialog(activity.context, cmbPayResult.message, false);
        }
      } else if (cmbPayResult.code == -2) {
        MyOrderDetailActivity.start(activity.context, cmbPayResult.orderId);
        activity.finish();
      } else if (cmbPayResult.code == -3) {
      }
    }
    // Unregistering here limits the event-bus subscription to a single payment result.
    if (cmbPay != null) {
      cmbPay.unregisterEventBus();
    }
  }
}
