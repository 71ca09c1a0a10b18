/*
 * Runs a payment in two stages. startPay records the channel, the order type and the caller's
 * failure handler and what-code, then queryPayInfo asks ApiClient for prepay data with a
 * PrepayCallback. That callback writes the order id, amount, time and channel data into these
 * fields and sends 1047 to resultHandler, whose PayHandler launches WeChat, CMB or Alipay. Alipay
 * results come back to resultHandler as message 1 and end in onAlipayResult or in a failWhat
 * message.
 */
package cn.altelio.uboss.pay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.alipay.AlipayPayer;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EmptyModelB;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付控制器
 * 
 *
 */
@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PayManager {
	
	private static final int PAY_RESULT_WHAT = 1;
	String payType = "";
	private String orderType = "";
	int failWhat = 0;
	Handler callbackHandler;
	String orderId = "";
	String amount = "";
	String dateTime;
	// CMBPAY 订单号
	String cmbOrderId;
	//微信支付
	HashMap<String, String> prepayIds;
	AlipayPayer alipayTask;
	Context context;
	
	/**
	 * The context must be an Activity, or the cast below throws ClassCastException.
	 */
	public PayManager(Context context){
		this.context = context;
		prepayIds = new HashMap<>();
		// resultHandler is set by a field initializer, which Java runs before this constructor
		// body, so AlipayPayer gets a non-null handler.
		alipayTask = new AlipayPayer((Activity) context, resultHandler);
	}

	/**
	 * 开启支付流程
	 * 
	 * @param payType
	 *            支付方式，WXPAY、CMBPAY、ALIPAY
	 * @param orderType
	 *            订单类型
	 * @param payCallbackHandler
	 *            支付失败时通知的Handler
	 * @param failWhat
	 *            失败时发送的消息what
	 */
	public void startPay(String payType, String orderType, Handler payCallbackHandler, int failWhat) {
		this.payType = payType;
		this.orderType = orderType;
		this.callbackHandler = payCallbackHandler;
		this.failWhat = failWhat;
		queryPayInfo();
		// The EmptyModelB event is posted as soon as queryPayInfo returns, not after a prepay
		// reply is handled.
		EventBus.getDefault().post(new EmptyModelB());
	}
	
	Handler resultHandler = new PayHandler(this);
	
	/***
	 * @MethodDesc: 调用支付宝支付
	 */
	final void payOrder() {
		String notify_host = Global.getAppConfig().notify_host;
		LogUtils.log("order_id=" + orderId + "; due=" + amount + "; notify_host="
				+ notify_host);

		// Only nulls are checked, so an empty but non-null order id or amount still reaches
		// alipayTask.pay.
		if (orderId == null || amount== null || notify_host == null) {
			Map<String, String> conditions = new HashMap<String, String>();
			conditions.put("due", amount);
			conditions.put("order_id", orderId);
			conditions.put("notify_host", notify_host);

			// The analytics reason is the order id itself, or a fixed text when the id is null or
			// empty.
			String reason = orderId;
			if (TextUtils.isEmpty(orderId)) {
				reason = "原因order_id=null";
			}
			AnalyticsHelper.trackEventWithParams(context, "未检查到支付宝支付环境或数据错误",reason, conditions);

			LogUtils.log("未检查到支付宝支付环境或数据错误");
			ToastUtils2.showToast(context, "支付宝调用失败");
		} else {
			alipayTask.pay(orderId, amount, notify_host);
		}
		// The pay type is saved as 1 on both branches, including when Alipay was not called.
		AppSettings.savePayType(context, 1);
	}
	
	/**
	 * 
	 * @MethodDesc: 支付宝支付成功，打开支付成功页
	 */
	final void onAlipayResult(String out_trade_no, String result) {
		LogUtils.log("----out_trade_no---" + out_trade_no);
		LogUtils.log("----out_trade_no---" + Global.lastMessage);
		LogUtils.log("----data---" + result);
		LogUtils.log("----orderid---" + Global.lastError);
		// The success page gets an empty first argument and the raw Alipay result string as its
		// last argument.
		V2_PaySuccessActivity.launch(context, "", out_trade_no, "ALIPAY", result);
	}

	/**
	 * @MethodDesc: 获取预支付信息
	 */
	public void queryPayInfo() {
		ApiClient.getInstance().getWechatLogin(context, payType, orderType, new PrepayCallback(this));
	}
}
