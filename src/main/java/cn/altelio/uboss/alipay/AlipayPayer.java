/*
 * pay builds the quoted key=value order string, appends its URL-encoded signature and the sign
 * type, and hands the whole string to AlipayPayRunnable on a new thread; the caller learns the
 * outcome only through its Handler.
 */
package cn.altelio.uboss.alipay;

import android.app.Activity;
import android.os.Handler;

import cn.altelio.uboss.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 调起支付宝支付: 拼接并签名订单信息, 在子线程中调用支付宝 PayTask,
 * 结果以 Message{what=1, obj=支付结果字符串} 发给构造时传入的 Handler.
 */
public class AlipayPayer {

	/**
	 * Value of what on the result message; the caller's Handler switches on it.
	 */
	static final int SDK_PAY_FLAG = 1;

	/** 商户签约信息: 不在本工程中, 由支付宝签约后填写 */
	private static final String PARTNER = "";
	private static final String SELLER = "";
	private static final String RSA_PRIVATE = "";

	final Activity activity;
	final Handler handler;

	public AlipayPayer(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * @param orderId    商户订单号
	 * @param amount     支付金额(元)
	 * @param notifyHost 支付宝服务器异步通知地址
	 */
	public void pay(String orderId, String amount, String notifyHost) {
		String orderInfo = buildOrderInfo(orderId, amount, notifyHost);
		String sign = RsaSigner.sign(orderInfo, RSA_PRIVATE);
		// A null signature becomes an empty string so the concatenation below does not write the
		// text null.
		if (sign == null) {
			sign = "";
		}
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		// Only the unsigned order string is logged, not payInfo with its signature.
		LogUtils.log("支付宝订单信息：" + orderInfo);
		new Thread(new AlipayPayRunnable(this, payInfo)).start();
	}

	private String buildOrderInfo(String orderId, String amount, String notifyHost) {
		// Each field is written as key="value" and joined with &; orderId "A1" and amount "9.90"
		// give ...&out_trade_no="A1"&subject="订单A1"&body="订单A1"&total_fee="9.90"&...
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(PARTNER).append("\"");
		sb.append("&seller_id=\"").append(SELLER).append("\"");
		sb.append("&out_trade_no=\"").append(orderId).append("\"");
		sb.append("&subject=\"").append("订单").append(orderId).append("\"");
		sb.append("&body=\"").append("订单").append(orderId).append("\"");
		sb.append("&total_fee=\"").append(amount).append("\"");
		sb.append("&notify_url=\"").append(notifyHost).append("\"");
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		sb.append("&it_b_pay=\"30m\"");
		return sb.toString();
	}
}
