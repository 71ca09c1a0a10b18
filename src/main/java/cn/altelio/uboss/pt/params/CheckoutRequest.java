/*
 * Builds the signed form for the group-buy checkout call and sends it through ApiClient with tag
 * 1033, so the ResultCallback receives an ApiResponse<CheckoutData>. requestCheckout checks the
 * required fields, turns a null order id into an empty one and calls buildCheckoutParams, which
 * puts each value into the map and appends the same values to the sign input in a fixed order.
 */
package cn.altelio.uboss.pt.params;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.pt.bean.CheckoutData;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class CheckoutRequest extends BaseRequest {
    public CheckoutRequest(Context context, RequestQueue requestQueue, ResultCallback callback) {
        super(context, requestQueue, callback);
    }

    public CheckoutRequest(Context context) {
        super(context);
    }
    /**
     * Every argument is a String, so swapping two at a call site still compiles; callers must keep
     * this exact position order.
     */
    public Map<String, String> buildCheckoutParams(String noSunday, String regionId, String addrId, String cartType, String tuanId, String couponId, String ptOrderId, String goodsNumber, String userCredit) {

        // Sign order: privateKey, appId, session, region, address, cart type, tuan id, then the
        // optional order and coupon ids, number, credit and weekend flag. privateKey is signed but
        // not sent.
        StringBuilder builder = new StringBuilder();
        builder.append(privateKey);
        builder.append(appId);
        builder.append(session);

        builder.append(regionId);
        builder.append(addrId);
        builder.append(cartType);
        builder.append(tuanId);
        // Optional ids enter the sign only when non-empty, exactly as they enter the map below, so
        // a null or empty id is left out of both.
        if (!TextUtils.isEmpty(ptOrderId)) {
            builder.append(ptOrderId);
        }
        if (!TextUtils.isEmpty(couponId)) {
            builder.append(couponId);
        }
        // These are appended unconditionally; a null value is appended as the text null while the
        // map stores null.
        builder.append(goodsNumber);
        builder.append(userCredit);
        builder.append(noSunday);
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", appId);
        params.put("session", session);

        params.put("region_id", regionId);
        params.put("addr_id", addrId);
        params.put("cart_type", cartType);
        params.put("tuan_id", tuanId);
        if (!TextUtils.isEmpty(ptOrderId)) {
            params.put("pt_order_id", ptOrderId);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.put("coupon_id", couponId);
        }
        params.put("num", goodsNumber);
        params.put("use_credit", userCredit);

        params.put("weekend_delivery", noSunday);
        params.put("sign", sign(builder.toString()));
        return params;
    }

    public void requestCheckout(String noSunday, String regionId, String addrId, String cartType, String tuanId, String couponId, String ptOrderId, String goodsNumber, String userCredit) {
        LogUtils.log("region_id=" + regionId + "; addr_id=" + addrId + "; cart_type=" + cartType + "; tuan_id=" +
                tuanId + "; coupon_id=" + couponId + "; pt_order_id=" + ptOrderId + "; goods_number=" + goodsNumber + "; user_credit=" + userCredit );
        // Only region, cart type, tuan id and credit are required; address, coupon, order id,
        // number and weekend flag may be empty.
        if (!TextUtils.isEmpty(regionId) && !TextUtils.isEmpty(cartType) && !TextUtils.isEmpty(tuanId) && !TextUtils.isEmpty(userCredit)) {// 必填数据

            String pt_order_id = ptOrderId;
            // A null order id becomes empty, which buildCheckoutParams then treats as absent.
            if (pt_order_id == null) {
                pt_order_id = "";
                LogUtils.log("checkout新增一个可选的参数 pt_order_id.=null");
            }

            this.baseUrl += "/app/v5/pt_order_checkout3?type=2";

            Map<String, String> params = buildCheckoutParams(noSunday, regionId, addrId, cartType, tuanId, couponId, pt_order_id, goodsNumber, userCredit);

            // Tag 1033 comes back as the tag on the callback, which PtCheckoutPresenter matches to
            // handle the reply.
            new ApiClient<CheckoutData>(context, CheckoutData.class, callback, 1033).sendJsonRequest(requestQueue, this.baseUrl, params);
        } else {
            // With a missing field nothing is sent and the callback is never called; only the log
            // and an error toast report it.
            LogUtils.log("拼团checkout检出:存在必填参数为空");
            ToastUtils2.showError(context, "数据有误，请退出重试");
        }
    }
}
