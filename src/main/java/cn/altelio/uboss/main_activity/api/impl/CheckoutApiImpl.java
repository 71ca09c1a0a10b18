/*
 * Submits the checkout order for a shop, signing every argument except deliveryId, and maps the
 * result through ResponseMapper.
 */
package cn.altelio.uboss.main_activity.api.impl;

import io.reactivex.Observable;

import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.base.BaseManager;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.api.ResponseMapper;

import java.util.Map;

/**
 * 收银台的网络请求
 */

public class CheckoutApiImpl extends BaseManager implements ApiServices.CheckoutApi {
    @Override
    public Observable<ApiResponse<OrderConfirmResponse>> submitCheckout(String shopId, String addrId, String couponId, String useCredit, String cart, String deliveryId, String ruleId) {
        // After the key, app id and session, the signature takes shopId, addrId, couponId,
        // useCredit, cart and ruleId in that order. deliveryId, coupon_version and flag travel
        // only in the map.
        String signStr = sign(getPrivateKey(), getAppId(), getSession(), shopId, addrId, couponId, useCredit, cart, ruleId);
        Map map = buildParams("app_id", getAppId(), "session", getSession(), "shop_id", shopId, "addr_id", addrId, "coupon_id", couponId
                , "use_credit", useCredit, "cart", cart, "rule_id", ruleId, "sign", signStr, "delivery_id", deliveryId, "coupon_version", "v6", "control_app_version", "342_Android", "flag", "3");
        return getApi().submitCheckout(map).map(new ResponseMapper<OrderConfirmResponse>());
    }
}
