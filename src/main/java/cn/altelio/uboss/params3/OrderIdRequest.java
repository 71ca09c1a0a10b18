/*
 * Builds signed parameter maps that carry one order id. All four public builders do the same work:
 * they put app_id, session and order_id in a new HashMap. They then sign BaseRequest.privateKey +
 * appId + session + order_id with the inherited sign method and store the result under "sign". The
 * static values are read from BaseRequest on each call.
 */
package cn.altelio.uboss.params3;

import android.content.Context;

import cn.altelio.uboss.params2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderIdRequest extends BaseRequest {
	public OrderIdRequest(Context context) {
		super(context);
	}

	/**
	 * Signs privateKey + appId + session + order_id. A null order_id is signed as the text "null".
	 */
	public Map<String, String> buildOrderIdParams(String order_id) {
		String privateKey = BaseRequest.privateKey;
		String appId = BaseRequest.appId;
		String session = BaseRequest.session;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("session", BaseRequest.session);
		params.put("order_id", order_id);
		String sign = sign(privateKey + appId + session + order_id);
		params.put("sign", sign);

		return params;

	}

    /**
     * Same map and signature as buildOrderIdParams. For order id "A1", the string is privateKey +
     * appId + session + "A1".
     */
    public Map<String, String> buildOrderIdParamsSecond(String order_id) {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("order_id", order_id);
        String sign = sign(privateKey + appId + session + order_id);
        params.put("sign", sign);

        return params;

    }

    /**
     * Identical in output to the other three builders, with the keys app_id, session, order_id and
     * sign.
     */
    public Map<String, String> buildOrderIdParamsThird(String order_id) {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("order_id", order_id);
        String sign = sign(privateKey + appId + session + order_id);
        params.put("sign", sign);

        return params;

    }

    /**
     * Also identical. Nothing is checked or logged, and an empty order id adds nothing after the
     * session in the signed string.
     */
    public Map<String, String> buildOrderIdParamsFourth(String order_id) {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("order_id", order_id);
        String sign = sign(privateKey + appId + session + order_id);
        params.put("sign", sign);

        return params;

    }
}
