/*
 * Starts an Alipay payment for an order. A request tagged 1026 goes out through ApiRequester, and
 * onSuccess stores the order id from the response. notifyServer then hands that id, the amount and
 * the notify host to AlipayPayer, whose outcome PayResultHandler routes to the success page or to
 * the order detail screen. The canPay flag blocks a second start until a failure path or the
 * result handler calls resetPayable. Server-side errors show an alert whose button
 * DialogErrorHandler handles, reading callback, handler and emptyMessageWhat from this object.
 */
package cn.altelio.uboss.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.altelio.uboss.CheckoutActivity;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.MyOrderListActivity;
import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.OrderResult;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.net.ApiRequester;
import cn.altelio.uboss.params2.PaymentRequest;
import cn.altelio.uboss.pt.activity.PinTuanCheckoutActivity;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.AdTracker;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class AlipayHelper implements ResultCallback{

	private static final int SDK_PAY_FLAG = 1;

	PayCallback callback;
	Handler handler;
	String orderId;
	Context context;
	Activity activity;
	private String due;
	/**
	 * Gate against repeated starts: it is cleared when a request is sent and set again by
	 * resetPayable on each failure path here and when PayResultHandler receives a result.
	 */
	private boolean canPay = true;
	private AlipayPayer payTask;
	int emptyMessageWhat = 0;// 错误处理时通过 handler.sendEmptyMessage(what) 发送的消息
	private String sourcePage = "";
	private String remark = "";

	private RequestQueue requestQueue;

	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * bindContext passes it to AlipayPayer.
	 */
	private Handler resultHandler = new PayResultHandler(this);

	/**
	 * Drops the activity and context and stops the Volley queue; every request path reads context,
	 * so start no payment after this.
	 */
	public void release() {
		if (payTask != null) {
			payTask = null;
		}
		activity = null;
		context = null;
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	public AlipayHelper(Context context) {
		bindContext(context);
		requestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * The context must be an Activity, or the cast throws ClassCastException.
	 */
	private void bindContext(Context context) {
		this.context = context;
		this.activity = (Activity) this.context;
		payTask = new AlipayPayer(activity, resultHandler);
	}

	/**
	 * Pays an existing order whose id is sent in the request params.
	 */
	public void payOrder(String orderId, String due, String sourcePage,
                         String remark, String remark2) {
		this.sourcePage = sourcePage;
		this.remark = remark;
		startAlipay(orderId, due, null, null);
	}

	/**
	 * No order id is sent here; the id used for payment comes back in the response handled by
	 * onSuccess, and handler plus emptyMessageWhat are what DialogErrorHandler uses when no
	 * callback is set.
	 */
	public void payOrderWithCallback(String due, String userNote, Handler handler, int emptyMessageWhat, String storeType, String sourcePage, String remark) {
		this.handler = handler;
		this.emptyMessageWhat = emptyMessageWhat;
		this.sourcePage = sourcePage;
		this.remark = remark;
		startAlipay(null, due, userNote, storeType);
	}

	private void startAlipay(String orderId, String due, String userNote, String storeType) {
		LogUtils.log("结算页的支付宝支付开始\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		LogUtils.log("order_id=" + orderId + "; due=" + due + "; note=" + userNote);
		reportPageSource(context);
		// Example: a double tap sends one request; the second call only logs until resetPayable
		// runs.
		if (canPay) {
			this.due = due;
			sendPayRequest(orderId, due, userNote, storeType);
			canPay = false;
		} else {
			LogUtils.log("支付宝支付入口关闭");
		}
	}

	private void sendPayRequest(String orderId, String due, String userNote, String storeType) {
		DialogUtils.showLoading(context);

		PaymentRequest attrs = new PaymentRequest(context);
		Map<String, String> params = attrs.buildPayParams(orderId, due, userNote, storeType);
		// 1026 is the tag that onSuccess and onError switch on to recognise the response to this
		// request.
		new ApiRequester(context, requestQueue, params, 1026, this).fetchAlipay();// 提交支付请求
	}

	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object object, int method) {
		switch (method) {
			case 1026:
				DialogUtils.dismissLoading();
				try {
					OrderResult result = (OrderResult) object;
					int ret = result.ret;
					String msg = result.msg;

					String orderIdMsg = String.format("ret=%s;meg=%s", ret, msg);
					LogUtils.log(orderIdMsg);
					AnalyticsHelper.trackEventWithLabel(context, "alipay支付宝接口", orderIdMsg);
					// ret 0 is the only accepted result; the order id is taken from the response,
					// replacing any earlier id, and notifyServer and PayResultHandler both use it.
					if (ret == 0) {// 成功
						this.orderId = result.order_id;
						AdTracker.trackOrder(context, orderId, remark, due, sourcePage);
						notifyServer();
					} else {
						resetPayable();
						// The dialog handler receives ret so that its button can end the flow for
						// certain codes.
						DialogUtils.showAlert(context, msg, new DialogErrorHandler(this, ret));// 显示支付错误信息
						Global.isClickEnabled = true;
					}

				} catch (Exception e) {
					resetPayable();
					ToastUtils2.show(context, "支付失败");
				}
				break;
		}

	}

	@Override
	public void onError(VolleyError error, int method) {
		switch (method) {
			case 1026:
				DialogUtils.dismissLoading();
				resetPayable();
				ToastUtils2.show(context, "支付失败");
				break;
			default:
				LogUtils.log("网络数据请求失败处理,没有匹配的标签tag");
				break;
		}
	}

	/**
	 * 支付成功，前往完成页面
	 */
	void goToPaySuccess(String id, String payResult) {
		// Passes the raw SDK result to the success screen, then finishes the current screen, which
		// must be an Activity.
		V2_PaySuccessActivity.launch(context, id, "", "ALIPAY", payResult);
		((Activity) context).finish();
	}

	public interface PayCallback {
		void onFinish();
	}

	private void notifyServer() {
		String notify_host = Global.getAppConfig().notify_host;
		LogUtils.log("order_id=" + orderId + "; due=" + due + "; notify_host=" + notify_host);
		// Ids beginning with "n" clear the hour cart; the isEmpty check keeps substring from
		// throwing on an empty id.
		if (!TextUtils.isEmpty(orderId) && orderId.substring(0, 1).equals("n")) {
			HourCartStore.getINSTANCE().clearHourCart();
		}
		// All three values must be non-null to call the payer; otherwise the gate reopens and the
		// values are reported to analytics.
		if (orderId != null && due != null && notify_host != null) {// 空值检查
			payTask.pay(orderId, due, notify_host);
		} else {
			resetPayable();
			Map<String, String> map = new HashMap<>();
			map.put("due", due);
			map.put("order_id", orderId);
			map.put("notify_host", notify_host);
			String id_null = orderId;
			if (TextUtils.isEmpty(orderId)) {
				id_null = "原因order_id=null";
			}
			AnalyticsHelper.trackEventWithParams(context, "未检查到支付宝支付环境或数据错误", id_null, map);
			LogUtils.log("未检查到支付宝支付环境或数据错误");
			ToastUtils2.show(context, "支付宝调用失败");
			Global.isClickEnabled = true;
		}
		// Pay type 1 is saved whether or not the payer was called.
		AppSettings.savePayType(context, 1);
	}

	final void resetPayable() {
		canPay = true;
	}

	/**
	 * The label comes from the calling screen's class; it is local and separate from the
	 * sourcePage field that onSuccess sends to AdTracker.
	 */
	private void reportPageSource(Context mContext) {
		String sourcePage = "其他";
		if (mContext instanceof MyOrderDetailActivity) {
			sourcePage = "订单详情》支付宝支付";
		} else if (mContext instanceof MyOrderListActivity) {
			sourcePage = "订单列表》支付宝支付";
		} else if (mContext instanceof CheckoutActivity) {
			sourcePage = "HOUR结算页》支付宝支付";
		} else if (mContext instanceof PinTuanCheckoutActivity) {
			sourcePage = "TUAN结算页》支付宝支付";
		}
		AnalyticsHelper.trackEventWithLabel(context, "支付宝支付", sourcePage);
	}


}
