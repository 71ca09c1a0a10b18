package cn.altelio.uboss.refund.request;

import android.content.Context;

import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class RefundCodeRequest extends BaseRequest {
    private Context context;

    public RefundCodeRequest(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    /**
     * Signs privateKey, appId, session, orderCode and returnCode joined in that order, so reordering
     * the parts changes the sign value. privateKey is signed but not put in the map.
     */
    public Map<String, String> buildParams(String order, String code) {
        // 获取信息
        ToastUtils2.prepare();

        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;

        String session = BaseRequest.session;

        // 需要的数据
        String orderCode = order;
        String returnCode = code;

        // 生成签名
        String sign = sign(privateKey + appId + session + orderCode + returnCode);
        // 组装参数
        Map<String, String> params = new HashMap<>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("orderCode", orderCode);
        params.put("returnCode", returnCode);
        params.put("sign", sign);

        return params;
    }
}
