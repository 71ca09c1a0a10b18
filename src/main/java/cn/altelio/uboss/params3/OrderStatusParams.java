/*
 * Builds the signed map for an order status query. app_id, session and order_id go into a new
 * HashMap. The inherited sign method is applied to BaseRequest's key, app id and session followed
 * by the order id.
 */
package cn.altelio.uboss.params3;

import android.content.Context;

import cn.altelio.uboss.params2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderStatusParams extends BaseRequest {

    public OrderStatusParams(Context context) {
        super(context);
    }

    /**
     * Signs privateKey + appId + session + order_id, with no separators between the values.
     */
    public Map<String, String> buildOrderStatusParams(String order_id) {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        // No check is made on order_id. A null one goes into the map as null and into the signed
        // string as "null".
        params.put("order_id", order_id);
        String sign = sign(privateKey + appId + session + order_id);
        params.put("sign", sign);

        return params;

    }
}
