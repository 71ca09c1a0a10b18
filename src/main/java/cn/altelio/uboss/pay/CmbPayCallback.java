/*
 * Receives the CMB payment outcome for PayHandler. Code 0 opens the pay-success page with the
 * returned order id. Codes -1, -2 and -3 show the same 充值失败 dialog, and other codes show nothing.
 * The manager's event-bus registration is released after each result, a null result included.
 */
package cn.altelio.uboss.pay;

import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.cmb_pay.CmbPayResult;
import cn.altelio.uboss.cmb_pay.PayResultListener;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;

class CmbPayCallback implements PayResultListener {
	final PayHandler handler;
	final CmbPayManager cmbPay;

	CmbPayCallback(PayHandler paymanager, CmbPayManager cmbPay) {
		this.handler = paymanager;
		this.cmbPay = cmbPay;
	}

	@Override
	public void onPayResult(CmbPayResult cmbPayResult) {
		if (cmbPayResult != null) {
			LogUtils.log("--cmbPayResult--" + cmbPayResult.toString());
			if (cmbPayResult.code==0) {
				// The first and last arguments are passed empty, and the channel is tagged CMBPAY.
				V2_PaySuccessActivity.launch(handler.payManager.context, "", cmbPayResult.orderId, "CMBPAY", "");
			}else{
				if (cmbPayResult.code==-1) {
					DialogUtils.showDialog(handler.payManager.context, "掌柜提示", "充值失败", true);
				}else if (cmbPayResult.code==-2) {
					DialogUtils.showDialog(handler.payManager.context, "掌柜提示", "充值失败", true);
				}else if (cmbPayResult.code==-3) {
					DialogUtils.showDialog(handler.payManager.context, "掌柜提示", "充值失败", true);
				}
			}
		}
		if (cmbPay!=null) {
			cmbPay.unregisterEventBus();
		}
	}

}
