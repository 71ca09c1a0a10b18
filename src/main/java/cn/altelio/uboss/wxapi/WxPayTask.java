/*
 * Runs one WeChat payment: startPay builds parameters through PaymentRequest and posts them to the
 * wxpay2 endpoint, and this object receives the reply as the ResultCallback. On ret 0 it records
 * the order for ad tracking and clears the hour cart for order ids starting with "n". It then
 * parses result.data as XML prepay fields and launches WeChat, opening the order detail when
 * WeChat does not start. A nonzero ret shows the server's message with a WxPayErrorListener, and
 * canPay blocks a second request until success or error arrives.
 */
package cn.altelio.uboss.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.altelio.uboss.CheckoutActivity;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.model.OrderResult;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.params2.PaymentRequest;
import cn.altelio.uboss.pt.activity.PinTuanCheckoutActivity;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.AdTracker;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 微信支付: 向服务端下单(新订单或已有订单)取预支付信息, 再调起微信客户端.
 * 金额单位为分.
 */
public class WxPayTask implements ResultCallback {

	private static final int TAG_WXPAY = 1027;

	Context context;
	private RequestQueue requestQueue;
	Handler handler;
	int emptyMessageWhat;
	private String totalFee;
	private String creditFee;
	private String orderType;
	private boolean canPay = true;

	public WxPayTask(Context context, RequestQueue requestQueue) {
		this.context = context;
		this.requestQueue = requestQueue;
	}

	/**
	 * @param orderId          已有订单的id, 新订单为空
	 * @param totalFee         支付金额(分)
	 * @param note             留言
	 * @param handler          服务端返回 -8/-9/-99/-100 时, 点确定后发送 emptyMessageWhat
	 * @param emptyMessageWhat 见 handler
	 * @param deliveryTime     配送时间id
	 * @param creditFee        使用的余额(分), 只用于统计
	 * @param orderType        订单类型, 只用于统计
	 */
	public void startPay(String orderId, String totalFee, String note, Handler handler, int emptyMessageWhat,
			String deliveryTime, String creditFee, String orderType) {
		// These fields are set before the canPay check, so a call made while a request is pending
		// still replaces the values its reply will read.
		this.handler = handler;
		this.emptyMessageWhat = emptyMessageWhat;
		this.totalFee = totalFee;
		this.creditFee = creditFee;
		this.orderType = orderType;
		LogUtils.log("微信支付开始 order_id=" + orderId + "; total=" + totalFee + "; note=" + note);
		// canPay is cleared before the request and set back in both callbacks, so taps while a
		// request is pending only log. When params is null the flag stays true and no loading
		// dialog is shown.
		if (canPay) {
			Map<String, String> params = new PaymentRequest(context).buildPayParams(orderId, totalFee, note, deliveryTime);
			if (params == null) {
				return;
			}
			canPay = false;
			DialogUtils.showLoading(context);
			new ApiClient<>(context, OrderResult.class, this, TAG_WXPAY)
					.sendJsonRequest(requestQueue, Global.getHostUrl() + "/app/v5/wxpay2", params);
		} else {
			LogUtils.log("微信支付入口关闭");
		}
	}

	@Override
	public void onSuccess(Object object, int tag) {
		// Replies with any other tag leave the loading dialog and canPay as they are.
		if (tag != TAG_WXPAY) {
			return;
		}
		DialogUtils.dismissLoading();
		canPay = true;
		try {
			OrderResult result = (OrderResult) object;
			String resultMsg = String.format("ret=%s;meg=%s", result.ret, result.msg);
			LogUtils.log(resultMsg);
			AnalyticsHelper.trackEventWithLabel(context, "wxpay微信支付接口", resultMsg);
			if (result.ret == 0) {
				String orderId = result.order_id;
				// Example: toYuan("1990") gives "19.90"; a null or unparsable amount gives "0".
				AdTracker.trackOrder(context, orderId, orderType, toYuan(totalFee), toYuan(creditFee));
				if (!TextUtils.isEmpty(orderId) && orderId.startsWith("n")) {
					HourCartStore.getINSTANCE().clearHourCart();
				}
				// String.valueOf turns a null data into the text "null", which holds no tags, so
				// the parsed map is empty.
				if (!new WxPayLauncher(context).sendPayRequest(WxPayUtils.parseXmlToMap(String.valueOf(result.data)))) {
					// 未调起微信, 订单未支付: 同支付宝未支付, 打开订单详情(结算页关闭)
					Global.isClickEnabled = true;
					// The shared click flag is re-enabled on each path that ends the flow here,
					// but it is left as it is when WeChat did launch.
					MyOrderDetailActivity.start(context, orderId);
					// Only the two checkout activities are finished; any other context stays open.
					if (context instanceof CheckoutActivity || context instanceof PinTuanCheckoutActivity) {
						((Activity) context).finish();
					}
				}
			} else {
				DialogUtils.showAlert(context, result.msg, new WxPayErrorListener(this, result.ret));
				Global.isClickEnabled = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.showAlert(context, "支付失败", true);
			Global.isClickEnabled = true;
		}
	}

	@Override
	public void onError(VolleyError error, int tag) {
		DialogUtils.dismissLoading();
		canPay = true;
		ToastUtils2.show(context, "支付失败");
	}

	/** 分转元 */
	private static String toYuan(String fen) {
		try {
			// movePointLeft keeps exact decimals: "5" gives "0.05" and "100" gives "1.00".
			return new BigDecimal(fen).movePointLeft(2).toPlainString();
		} catch (Exception e) {
			return "0";
		}
	}
}
