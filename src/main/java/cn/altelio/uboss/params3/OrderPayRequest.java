/*
 * Sends an order payment request. pay rejects an empty order id or pay type. It then builds a map
 * signed over BaseRequest.privateKey + appId + session + order id + pay type, plus payData when
 * present. The map is sent with ApiClient on the given Volley RequestQueue, typed for
 * OrderPayResponse and reporting to the callback.
 */
package cn.altelio.uboss.params3;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.OrderPayResponse;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.LogUtils;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class OrderPayRequest extends BaseRequest {
	public OrderPayRequest(Context context, RequestQueue requestQueue,
                           ResultCallback callback) {
		super(context, requestQueue, callback);
	}

	/**
	 * Signs privateKey + appId + session + outOrderId + payType, then payData. payData is signed and
	 * sent as "data" only when non-empty, under the same test.
	 */
	private Map<String, String> buildParams(String outOrderId, String payType,
			String payData) {
		StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseRequest.privateKey).append(BaseRequest.appId)
                .append(BaseRequest.session).append(outOrderId).append(payType);
		if (!TextUtils.isEmpty(payData)) {
			stringBuilder.append(payData);
		}
		String data = stringBuilder.toString();

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("session", BaseRequest.session);
		// outOrderId is sent under order_id and payType under pay_type, the same values that were
		// signed.
		params.put("order_id", outOrderId);
		params.put("pay_type", payType);
        if (!TextUtils.isEmpty(payData)) {
			params.put("data", payData);
		}

		String sign = sign(data);
		params.put("sign", sign);

		return params;
	}

	/**
	 * 支付
	 * 
	 * @param orderId
	 *            订单编号
	 * @param payType
	 *            支付类型
	 * @param payData
	 *            支付数据，可为空
	 */
	public void pay(String orderId, String payType, String payData) {
		LogUtils.log("order_id=" + orderId + "; pay_type=" + payType
				+ "; data=" + payData);

		// Either check failing ends the call after a log line, with no request. payData alone may
		// be empty, and it is then neither signed nor sent.
		if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payType)) {
			LogUtils.log("OrderPay接口有参数为空");
			return;		
		}

		// The path goes onto the inherited baseUrl field before the request is sent to it.
		baseUrl = baseUrl + "/app/v3/order_pay";
		Map<String, String> params = buildParams(orderId, payType, payData);
		ApiClient<OrderPayResponse> client = new ApiClient<OrderPayResponse>(
				context, OrderPayResponse.class, callback,
				1020);
		client.sendJsonRequest(requestQueue, baseUrl, params);
	}
}
