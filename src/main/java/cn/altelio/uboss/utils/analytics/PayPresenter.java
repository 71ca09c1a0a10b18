/*
 * Sends an order-pay request and relays its outcome. requestPay records orderId, waits one second,
 * and issues OrderPayRequest with this object as the ResultCallback. onSuccess stores the reply
 * and posts code 1020 to the internal PayHandler. That handler reports analytics, forwards
 * payOrder to the base presenter's callback handler, and on success calls loadPayResult for
 * first-order tracking.
 */
package cn.altelio.uboss.utils.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderPayResponse;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.params3.OrderPayRequest;
import cn.altelio.uboss.pt.presenter.BasePtPresenter;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class PayPresenter extends BasePtPresenter implements ResultCallback {

	ApiResponse<OrderPayResponse> payResponse;
	OrderPayResponse payOrder;
	String orderId = "";
	/**
	 * PayHandler is built with Handler's no-argument constructor, so the presenter must be created
	 * on a thread that has a Looper.
	 */
	private Handler handler = new PayHandler(this);

	public PayPresenter(Context context, Handler callback) {
		super(context, callback);
	}

	/**
	 * 请求支付订单
	 */
	public void requestPay(String orderId, String productId, String pay_usr_type) {
		this.orderId = orderId;
		pauseBriefly();
		new OrderPayRequest(context, requestQueue, this).pay(orderId, productId, pay_usr_type);
	}

	private void pauseBriefly() {
		// Blocks the calling thread for 1000 ms; an interrupt is printed and the caller continues.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(Object obj, int what) {
		switch (what) {
		case 1020: {
			// Unchecked cast: obj must be an ApiResponse, or a ClassCastException is thrown here.
			this.payResponse = (ApiResponse<OrderPayResponse>) obj;
			LogUtils.log("--resultOrderPayData--" + obj);
			if (payResponse != null) {
				LogUtils.log("--resultOrderPayData_ret--" + payResponse.ret);
				LogUtils.log("--resultOrderPayData_msg--" + payResponse.msg);
				LogUtils.log("--resultOrderPayData_data--" + payResponse.data);
			}
			handler.sendEmptyMessage(1020);
			// Reset only for code 1020; other codes leave the flag unchanged.
			Global.isClickEnabled = true;
			break;
		}
		default: {
			LogUtils.log("网络数据请求成功处理,没有匹配的标签tag");
		}
		}
	}

	final void loadPayResult(String payOrderId) {
		pauseBriefly();
		try {
			ApiClient.getInstance().getFirstOrderInfo(payOrderId, new PayCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void reportPayment(String responseResult) {
		int payType = AppSettings.getPayType(context);
		Map<String, String> properties = new HashMap<String, String>();
		// Codes 0, 1 and 2 each add one payment-method property; any other value sends an empty
		// map.
		switch (payType) {
		case 0:// 微信
			properties.put("支付方式", "微信支付");
			break;
		case 1: // 支付宝
			properties.put("支付方式", "支付宝支付");
			break;
		case 2:// 余额
			properties.put("支付方式", "余额支付");
			break;
		}
		
		AnalyticsHelper.trackEventWithParams(context, "order_pay订单确认接口", responseResult, properties);
	}

	final void sendPayMessage() {
		Message msg = new Message();
		msg.what = 1020;
		msg.obj = payOrder;
		callback.sendMessage(msg);
	}

}
