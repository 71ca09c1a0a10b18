/*
 * Builds the parameter map for one page of the order list. It takes the app id, session and
 * private key from BaseRequest's static fields and adds a sign over them.
 */
package cn.altelio.uboss.params3;

import android.content.Context;

import cn.altelio.uboss.params2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the signed order list request for one page.
 */
public class OrderListRequest extends BaseRequest {

    public OrderListRequest(Context context) {
        super(context);
    }

    /**
     * Signs privateKey + appId + session + page_index + page_size, with no separators.
     */
    public Map<String, String> buildOrderListParams(int pageIndex, int pageSize) {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("page_index", pageIndex + "");
        params.put("page_size", pageSize + "");
        // Numbers are appended as decimal text, so pageIndex 2 and pageSize 20 add "2" then "20".
        // The order here must match the order the server signs in.
        params.put("sign", sign(privateKey + appId + session + pageIndex + pageSize));
        return params;
    }
}
