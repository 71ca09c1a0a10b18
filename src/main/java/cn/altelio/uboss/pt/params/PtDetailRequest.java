/*
 * Sends the signed group order detail request with tag 1035, so the callback receives a
 * PtOrderDetail response; buildDetailParams puts app id, session and the order id into the map and
 * signs their concatenation.
 */
package cn.altelio.uboss.pt.params;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.utils.LogUtils;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class PtDetailRequest extends BaseRequest {
    public PtDetailRequest(Context context, RequestQueue requestQueue, ResultCallback callback) {
        super(context, requestQueue, callback);
    }

    /**
     * Sign input is privateKey + appId + session + order id, in that order. privateKey is signed but
     * not sent.
     */
    private Map<String, String> buildDetailParams(String pt_order_id) {
        // privateKey and appId are read as statics. session is per instance.
        String privateKey = PtDetailRequest.privateKey;
        String appId = PtDetailRequest.appId;
        String session = this.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", PtDetailRequest.appId);
        params.put("session", this.session);

        params.put("pt_order_id", pt_order_id);

        // For example privateKey K, appId A, session S and order 7 sign the string KAS7.
        params.put("sign", sign(privateKey + appId + session + pt_order_id));
        return params;
    }

    public void requestOrderDetail(String pt_order_id) {
        // An empty id only logs; no request is sent and the callback is not called.
        if (TextUtils.isEmpty(pt_order_id)) {
            LogUtils.log("购物车检出:存在必填参数为空");
        } else {
            // The path is appended to the baseUrl held by this instance.
            this.baseUrl += "/app/v5/pt_order_detail";
            Map<String, String> params = buildDetailParams(pt_order_id);
            new ApiClient<PtOrderDetail>(context, PtOrderDetail.class, callback, 1035).sendJsonRequest(requestQueue, this.baseUrl, params);
        }
    }
}
