/*
 * Implements the cart requests on top of BaseManager. Each method signs the private key, app id
 * and chosen arguments, then packs the arguments into a key/value map tagged with the app version.
 * The map goes to the shared ApiService. updateCart and getCart return the service's Observable as
 * is, while the other three map it through ResponseMapper.
 */
package cn.altelio.uboss.main_activity.api.impl;

import io.reactivex.Observable;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.base.BaseManager;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.model.ProductIdList;
import cn.altelio.uboss.model.ProductPageQuery;
import cn.altelio.uboss.api.ResponseMapper;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * 购物车的逻辑层
 */

public class CartApiImpl extends BaseManager implements ApiServices.CartApi {
    /**
     * Values for updateCart's type argument, which goes into both the signature and the map.
     */
    public static final String TYPE_UPDATE = "update";
    public static final String TYPE_REMOVE = "remove";

    @Override
    public Observable<ApiResponse> updateCart(String type, List<String> productIdList, String skuCount) {
        // The product ids are wrapped in ProductIdList and serialized with Gson, and this same
        // JSON string is both signed and sent as sku_ids.
        String skuIds = new Gson().toJson(new ProductIdList(productIdList));
        // shopCode is sent but not signed, and it comes from Global rather than from the
        // arguments.
        String signStr = sign(getPrivateKey(), getAppId(), getSession(), type, skuIds, skuCount);
        Map map = buildParams("app_id", getAppId(), "session", getSession(), "type", type, "sku_ids", skuIds
                , "num", skuCount, "shopCode", Global.getShopId(), "sign", signStr, "control_app_version", "342_Android");
        return getApi().updateCart(map);
    }

    @Override
    public Observable<ApiResponse<CartSettlement>> getCart(List<String> productIdList, String shopId, String ruleId) {
        // ruleId is signed after shopId and sent under the coupon_id key.
        String cart = new Gson().toJson(new ProductIdList(productIdList));
        String signStr = sign(getPrivateKey(), getAppId(), getSession(), cart, shopId, ruleId);
        Map map = buildParams("app_id", getAppId(), "session", getSession()
                , "cart", cart, "shop_id", shopId, "coupon_id", ruleId, "sign"
                , signStr, "control_app_version", "342_Android", "flag", "3");
        return getApi().getCart(map);
    }

    @Override
    public Observable<ApiResponse<CartSettlement>> setShopAmount(String shopId, String amount) {
        String signStr = sign(getPrivateKey(), getAppId(), getSession(), shopId, amount);
        Map map = buildParams("app_id", getAppId(), "session", getSession(), "shop_id", shopId, "amount", amount, "sign", signStr, "control_app_version", "342_Android");
        return getApi().setShopAmount(map).map(new ResponseMapper<CartSettlement>());
    }

    @Override
    public Observable<ApiResponse<ProductPageQuery>> getPromoteProducts(List<String> productIdList, int pageIndex, int pageSize) {
        // Stays empty for a null or empty list, so the signature then covers only the key and app
        // id.
        String products = "";
        if (productIdList != null && productIdList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Comma-joins the ids without a trailing comma, so ["a","b","c"] becomes "a,b,c".
            for (int i = 0; i < productIdList.size(); i++) {
                if (i == (productIdList.size() - 1)) {
                    sb.append(productIdList.get(i));
                } else {
                    sb.append(productIdList.get(i) + ",");
                }
            }
            products = sb.toString();
        }
        // No session is signed or sent for this call.
        String signStr = sign(getPrivateKey(), getAppId(), products);
        // The target URL comes from the app config, so Global.getAppConfig() must be set before
        // this call.
        String url = Global.getAppConfig().cart_promote_url;
        Map map = buildParams("appId", getAppId(), "sign", signStr, "products", products, "pageIndex", pageIndex + "", "pageSize", pageSize + "", "control_app_version", "342_Android");
        return getApi().getPromoteProducts(url, map).map(new ResponseMapper<ProductPageQuery>());
    }

    @Override
    public Observable<ApiResponse<List<CartGoodData>>> getSkuList(List<String> productIdList) {
        // Unlike updateCart and getCart, the raw list is serialized here, not a ProductIdList
        // wrapper.
        String products = new Gson().toJson(productIdList);
        String shopId = Global.getShopId();
        String signStr = sign(getPrivateKey(), getAppId(), products, shopId);
        Map map = buildParams("app_id", getAppId(), "sku_list", products, "shop_id", shopId, "sign", signStr, "control_app_version", "342_Android");
        return getApi().getRecommendSkuList(map).map(new ResponseMapper<List<CartGoodData>>());
    }
}
