/*
 * Fetches product detail from a URL built on the configured sku host, signing the key, app id,
 * session, shop and product, and maps the result through ResponseMapper.
 */
package cn.altelio.uboss.main_activity.api.impl;

import io.reactivex.Observable;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.base.BaseManager;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.api.ResponseMapper;

import java.util.Map;

/**
 * 详情页面的网络请求的接口
 */

public class SkuDetailApiImpl extends BaseManager implements ApiServices.SkuDetailApi{
    @Override
    public Observable<ApiResponse<ProductDetailInfo>> getSkuDetail(String shopId, String productId,String checkNew) {
        String signStr = sign(getPrivateKey(),getAppId(),getSession(),shopId,productId);
        String baseUrl;
        // Without an app config the base stays empty, so the request goes to the bare path
        // "/app/v5/sku_detail".
        if (Global.getAppConfig() == null){
            baseUrl = "";
        }else {
            baseUrl = Global.getAppConfig().sku_host_url;
        }
        String detailUrl = baseUrl + "/app/v5/sku_detail";
        // A null checkNew becomes an empty string, so the map never holds null for it; it is not
        // part of the signature.
        if (checkNew == null){
            checkNew = "";
        }
        Map map = buildParams("app_id", getAppId(), "session", getSession(), "shop_id", shopId,
                "product_id", productId, "sign", signStr, "control_app_version", "342_Android","checkNew",checkNew);
        return getApi().getSkuDetail(detailUrl,map).map(new ResponseMapper<ProductDetailInfo>());
    }
}
