/*
 * Sends the payment request for an order and fetches the payment configuration. Both calls are
 * signed with the key, app id and session and returned without ResponseMapper.
 */
package cn.altelio.uboss.main_activity.api.impl;

import io.reactivex.Observable;

import cn.altelio.uboss.cmb_pay.PayResponseData;
import cn.altelio.uboss.cmb_pay.SignCheckResponse;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.base.BaseManager;

import java.util.Map;

/**
 * 购物车支付的页面
 */

public class PayApiImpl extends BaseManager implements ApiServices.PayApi {
    @Override
    public Observable<PayResponseData> requestPay(String orderId, String priceAll, String note, String deliveryTime) {
        String signStr = sign(getPrivateKey(),getAppId(),getSession(),orderId,priceAll,note,deliveryTime);
        // priceAll goes out under the total key. note and deliveryTime are both signed and sent,
        // so a null there enters the signature as the text "null".
        Map map = buildParams("app_id", getAppId(), "session", getSession(), "order_id", orderId, "total", priceAll
                , "note", note, "delivery_time", deliveryTime, "sign", signStr, "control_app_version", "342_Android");
        return getApi().payOrder(map);
    }

    @Override
    public Observable<SignCheckResponse> getPayConfig() {
        // Signs only the fixed credentials, since this request carries no other arguments.
        String signStr = sign(getPrivateKey(),getAppId(),getSession());
        Map map = buildParams("app_id",getAppId(),"session",getSession(),"sign",signStr,"control_app_version","342_Android");
        return getApi().getPayConfig(map);
    }
}
