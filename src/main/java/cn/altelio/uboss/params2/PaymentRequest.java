/*
 * Builds the signed parameter map for a payment. It signs key, app id, session and whichever
 * optional values are present, in a fixed order. It returns null when total is empty, so callers
 * must handle a null map.
 */
package cn.altelio.uboss.params2;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装请求所需的支付参数
 */
public class PaymentRequest extends BaseRequest {

    public PaymentRequest(Context context) {
        super(context);
    }

    /**
     * 构建支付请求参数
     *
     * @param orderId 订单ID
     * @param total 支付金额
     * @param note 备注
     * @param deliveryTime 配送时间
     *
     * @return 支付请求参数Map
     */
    public Map<String, String> buildPayParams(String orderId, String total, String note, String deliveryTime) {
        Map<String, String> params = null;
        // An empty or null total is only logged, and the method then returns null instead of a
        // map.
        if (TextUtils.isEmpty(total)) {
            LogUtils.log("交易金额为空");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(privateKey);
            sb.append(appId);
            sb.append(session);
            // Optional values are skipped in both the signed string and the map when empty, so the
            // two stay aligned. For example, orderId O, total 10, no note and delivery time D sign
            // key+app+session+"O10D".
            if (!TextUtils.isEmpty(orderId)) {
                sb.append(orderId);
            }
            // total is always signed, between orderId and note.
            sb.append(total);
            if (!TextUtils.isEmpty(note)) {
                sb.append(note);
            }
            if (!TextUtils.isEmpty(deliveryTime)) {
                sb.append(deliveryTime);
            }
            params = new HashMap<>();
            params.put("app_id", appId);
            params.put("session", session);
            if (!TextUtils.isEmpty(orderId)) {
                params.put("order_id", orderId);
            }
            params.put("total", total);
            if (!TextUtils.isEmpty(note)) {
                params.put("note", note);
            }
            if (!TextUtils.isEmpty(deliveryTime)) {
                params.put("delivery_time", deliveryTime);
            }
            params.put("sign", sign(sb.toString()));
        }
        return params;
    }
}
