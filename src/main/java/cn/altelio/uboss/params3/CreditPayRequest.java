/*
 * Sends a balance payment request. submit checks that a total is present, builds a signed
 * parameter map and sends it with ApiClient.sendJsonRequest on the given Volley RequestQueue. The
 * ApiClient is typed for OrderResult and reports to the callback. The signed string is
 * BaseRequest.privateKey + appId + session, then the optional order id, the total, and the
 * optional note and delivery time, in that order.
 */
package cn.altelio.uboss.params3;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.OrderResult;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.LogUtils;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class CreditPayRequest extends BaseRequest {
	public CreditPayRequest(Context context, RequestQueue requestQueue,
                            ResultCallback callback) {
		super(context, requestQueue, callback);
	}

	/**
	 * order_id, noteStr and sendTime are each signed and sent only when non-empty, under the same
	 * test, so the signature matches the fields. For an empty order_id and note, total "12.50" and
	 * sendTime "18:00", the string is privateKey+appId+session+"12.50"+"18:00".
	 */
	private Map<String, String> buildParams(String order_id, String totalMoney,
			String noteStr, String sendTime) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseRequest.privateKey).append(BaseRequest.appId)
                .append(BaseRequest.session);
		if (!TextUtils.isEmpty(order_id)) {
			stringBuilder.append(order_id);
		}
		// The total is always appended and sent as "total", since submit rejects an empty one
		// before this builder runs.
		stringBuilder.append(totalMoney);

		if (!TextUtils.isEmpty(noteStr)) {
			stringBuilder.append(noteStr);
		}

		if (!TextUtils.isEmpty(sendTime)) {
			stringBuilder.append(sendTime);
		}

        String data = stringBuilder.toString();

		Map<String, String> params = new HashMap<String, String>();

		params.put("app_id", BaseRequest.appId);
		params.put("session", BaseRequest.session);
		if (!TextUtils.isEmpty(order_id)) {
			params.put("order_id", order_id);
		}

		params.put("total", totalMoney);
		if (!TextUtils.isEmpty(noteStr)) {
			params.put("note", noteStr);
		}
		if (!TextUtils.isEmpty(sendTime)) {
			params.put("delivery_time", sendTime);
		}

		String sign = sign(data);
		params.put("sign", sign);

		return params;
	}

	public void submit(String order_id, String totalMoney, String noteStr,
			String sendTime) {
		LogUtils.log("order_id=" + order_id + "; totalMoney=" + totalMoney
				+ "; noteStr=" + noteStr);
		Map<String, String> params = null;

		// An empty or null total ends the call after a log line, so no map is built and nothing is
		// sent. Order id, note and time may each be empty and are then left out of both the map
		// and the signature.
		if (TextUtils.isEmpty(totalMoney)) {
            LogUtils.log("余额支付totalMoney=null或空字符串");
			return;
		}
		// The path goes onto the inherited baseUrl field, and the sign and send steps below use
		// that combined URL.
		baseUrl = baseUrl + "/app/v5/creditpay2";
		params = buildParams(order_id, totalMoney, noteStr, sendTime);
		ApiClient<OrderResult> client = new ApiClient<OrderResult>(context,
				OrderResult.class, callback, 1025);
		client.sendJsonRequest(requestQueue, baseUrl, params);
	}
}
