/*
 * Builds the order list parameter map from BaseRequest's static app id, session and private key,
 * and signs the string values exactly as given.
 */
package cn.altelio.uboss.pt.params;

import android.content.Context;

import cn.altelio.uboss.params2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的拼团订单列表的请求参数: 签名为 privateKey + appId + session + page_size + page_index + status
 */
public class PtOrderListParams extends BaseRequest {

    public PtOrderListParams(Context context) {
        super(context);
    }

    public Map<String, String> getParams(String pageSize, String pageIndex, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        params.put("status", status);
        // The sign order is page_size, page_index, status, independent of map order, and a null
        // status would be appended as the text "null".
        params.put("sign", sign(BaseRequest.privateKey + BaseRequest.appId + BaseRequest.session + pageSize + pageIndex + status));
        return params;
    }
}
