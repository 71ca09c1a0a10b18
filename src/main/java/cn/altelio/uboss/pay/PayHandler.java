/*
 * Message dispatcher for PayManager's flow. Message 1047 is sent once the prepay data is stored,
 * and it launches the channel that matches payType. Message 1 carries an Alipay result string to
 * be parsed. Failures are reported by sending failWhat to callbackHandler, the handler and code
 * the caller gave to PayManager.startPay.
 */
package cn.altelio.uboss.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.altelio.uboss.alipay.PayResult;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.wxapi.WxPayLauncher;

class PayHandler extends Handler {
	final PayManager payManager;

	PayHandler(PayManager payManager) {
		this.payManager = payManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1047:
			LogUtils.log("---mPay_type------" + payManager.payType);
			// payType is compared exactly, so any other value, lower case included, launches
			// nothing.
			if ("WXPAY".equals(payManager.payType)) {
				WxPayLauncher weiXinPay = new WxPayLauncher(payManager.context);
				LogUtils.log("---weiXinPay------" + weiXinPay.toString());
				weiXinPay.sendPayRequest(payManager.prepayIds);
			}
			// CMBPAY 支付
			else if("CMBPAY".equals(payManager.payType)){
				// A new CmbPayManager is made for each launch and passed to its own callback, so
				// the callback can unregister it.
				CmbPayManager cmbManager = new CmbPayManager(payManager.context);
				cmbManager.setListener(new CmbPayCallback(this, cmbManager));
				cmbManager.startPay(payManager.orderId, payManager.cmbOrderId, payManager.amount, payManager.dateTime);
			}else if("ALIPAY".equals(payManager.payType)){
				// 支付宝支付
				payManager.payOrder();
			}
			
			break;
		case 1:
			// A null result is treated as a failure.
			if (msg.obj != null) {
				String resultInfo = msg.obj.toString();
				LogUtils.log("支付结果返回信息："+resultInfo);

				PayResult payResult = new PayResult(resultInfo);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				String message = "其他";
				if (TextUtils.equals(resultStatus, "9000")) {
					message = "支付宝支付结果：支付宝支付返回成功 ";
					// The success page receives the trade number that PrepayCallback saved in
					// Global.lastMessage, not a value parsed from the result.
					payManager.onAlipayResult(Global.lastMessage, msg.obj.toString());
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					
					// 回调且通知失败
					sendFailure();

					if (TextUtils.equals(resultStatus, "8000")) {
						message = "支付宝支付结果：正在处理中";

					} else if (TextUtils.equals(resultStatus, "4000")) {
						message = "支付宝支付结果： 订单支付失败";

					} else if (TextUtils.equals(resultStatus, "6001")) {
						message = "支付宝支付结果：用户中途取消";

					} else if (TextUtils.equals(resultStatus, "6002")) {
						message = "支付宝支付结果： 网络连接出错";
					}
				}
				LogUtils.log(message);
				// The label is the status code followed by the chosen message, for example 6001
				// plus the cancel text.
				AnalyticsHelper.trackEventWithLabel(payManager.context, "支付宝支付回调结果", resultStatus + message);
				
			} else {
				sendFailure();
			}
			break;
		default:
			break;
		}
	}

	private void sendFailure() {
		payManager.callbackHandler.sendEmptyMessage(payManager.failWhat);
	}

}
