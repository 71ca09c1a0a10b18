/*
 * Turns a CMB payment result into the next screen for the paid order, then detaches the pay
 * manager from its event bus. PayDeskDialog creates one per payment and gives it the same manager
 * it then starts.
 */
package cn.altelio.uboss.views;

import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.cmb_pay.CmbPayResult;
import cn.altelio.uboss.cmb_pay.PayResultListener;

/**
 * 招商银行支付结果回调处理
 */
class CmbPayResultHandler implements PayResultListener {

    final PayDeskDialog dialog;
    final CmbPayManager cmbPayManager;

    CmbPayResultHandler(PayDeskDialog payDeskDialog, CmbPayManager payManager) {
        dialog = payDeskDialog;
        cmbPayManager = payManager;
    }

    @Override
    public void onPayResult(CmbPayResult payResult) {
        if (payResult != null)
            {
                // Code 0 opens the success page with channel tag "CMBPAY". Codes -1 (failed) and
                // -2 (cancelled) both open the order detail page for the same order id.
                if (payResult.code == 0) {                     //支付成功进入支付成功页面
                    V2_PaySuccessActivity.launch(dialog.context, payResult.orderId, "" , "CMBPAY", "");
                } else if (payResult.code == -1) {             //支付失败直接进入订单详情
                    MyOrderDetailActivity.start(dialog.context, payResult.orderId);
                } else if (payResult.code == -2) {             //取消支付
                    MyOrderDetailActivity.start(dialog.context, payResult.orderId);
                } else if (payResult.code == -3) {             //支付错误
                }
            }
        // Runs for every result, even a null one, so the manager stops receiving bus events after
        // its first result.
        if (cmbPayManager != null) {
            cmbPayManager.unregisterEventBus();
        }
    }
}
