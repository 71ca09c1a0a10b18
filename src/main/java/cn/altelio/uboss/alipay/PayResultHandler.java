/*
 * Receives the Alipay outcome on the handler that AlipayHelper gave to AlipayPayer. For message
 * what 1, it reopens the helper's pay gate, re-enables clicks and routes the user. A result with
 * status "9000" leads to the success screen; every other status, and a message without obj, goes
 * through returnToOrder. It reads orderId, context and activity directly from the helper's fields.
 */
package cn.altelio.uboss.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.altelio.uboss.CheckoutActivity;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PinTuanCheckoutActivity;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.LogUtils;

class PayResultHandler extends Handler {

	final AlipayHelper helper;

	PayResultHandler(AlipayHelper alipayHelper) {
		this.helper = alipayHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				helper.resetPayable();
				if (msg.obj != null) {
					handlePayResult(msg);
				} else {
					returnToOrder();
				}
				Global.isClickEnabled = true;
				break;
			default:
				break;
		}
	}

	/**
	 * @desc 处理订单的支付结果
	 */
	private void handlePayResult(Message msg) {
		// PayResult parses the raw string, and the same raw string is passed on to the success
		// screen.
		String result = msg.obj.toString();
		LogUtils.log("支付结果返回信息：" + result);
		PayResult payResult = new PayResult(result);
		String resultStatus = payResult.getResultStatus(); // 获取返回支付宝客户端的状态码与交易订单结果
		String resultInfo = "其他";
		if (TextUtils.equals(resultStatus, "9000")) {
			resultInfo = "支付宝支付结果：支付宝支付返回成功 ";
			helper.goToPaySuccess(helper.orderId, msg.obj.toString());// 成功跳转至支付结果页面
		} else if (TextUtils.equals(resultStatus, "8000")) {
			resultInfo = "支付宝支付结果：正在处理中";
			returnToOrder();
		} else if (TextUtils.equals(resultStatus, "4000")) {
			resultInfo = "支付宝支付结果： 订单支付失败";
			returnToOrder();
		} else if (TextUtils.equals(resultStatus, "6001")) {
			resultInfo = "支付宝支付结果：用户中途取消";
			returnToOrder();
		} else if (TextUtils.equals(resultStatus, "6002")) {
			resultInfo = "支付宝支付结果： 网络连接出错";
			returnToOrder();
		} else {
			// 其它未处理状态
			returnToOrder();
		}
		LogUtils.log(resultInfo);
		AnalyticsHelper.trackEventWithLabel(helper.context, "支付宝支付回调结果", resultStatus + resultInfo);
	}

	/**
	 * Opens the order detail only when both a context and an order id exist; afterwards the
	 * checkout screens are finished, while other screens stay open.
	 */
	private void returnToOrder() {
		if (helper.context != null && helper.orderId != null) {
			MyOrderDetailActivity.start(helper.context, helper.orderId);
		}
		if (helper.activity instanceof CheckoutActivity
				|| helper.activity instanceof PinTuanCheckoutActivity) {
			helper.activity.finish();
		}
	}
}
