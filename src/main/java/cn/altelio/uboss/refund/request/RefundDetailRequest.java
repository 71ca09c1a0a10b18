package cn.altelio.uboss.refund.request;

import android.content.Context;

import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 退款详情
 */
public class RefundDetailRequest extends BaseRequest {

    public RefundDetailRequest(Context ctx) {
        super(ctx);
    }

    /**
     * The session comes from the inherited field, not a local copy. The signed string is privateKey,
     * appId, session and order id, and the id is sent as order_id.
     */
    public Map<String, String> buildParams(String orderCode) {
        // 获取信息
        ToastUtils2.prepare();

        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;

        // 需要的数据
        String orderID = orderCode;

        // 生成签名
        String sign = sign(privateKey + appId + session + orderID);
        // 组装参数
        Map<String, String> params = new HashMap<>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", session);
        params.put("order_id", orderID);
        params.put("sign", sign);

        return params;
    }


}
