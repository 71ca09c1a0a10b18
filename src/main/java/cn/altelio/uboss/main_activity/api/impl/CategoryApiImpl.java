/*
 * Requests one page of a shop's category products, signing the shop, page size and page index, and
 * maps the result through ResponseMapper.
 */
package cn.altelio.uboss.main_activity.api.impl;

import io.reactivex.Observable;

import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.base.BaseManager;
import cn.altelio.uboss.main_activity.cart.HourItemStore;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.HomeIndexResponse;
import cn.altelio.uboss.api.ResponseMapper;

import java.util.Map;

/**
 * 分类逻辑的网络请求
 */

public class CategoryApiImpl extends BaseManager implements ApiServices.CategoryApi{
    @Override
    public Observable<ApiResponse<HomeIndexResponse>> getCategoryProducts(String shopCode, String category, String pageIndex) {
        // category is sent but not signed. The page size is read from HourItemStore.page_size for
        // both the signature and the map, so the two always agree.
        String signStr = sign(getPrivateKey(), getAppId(), getSession(), shopCode, HourItemStore.page_size + "", pageIndex);
        Map map = buildParams("app_id", getAppId(), "session", getSession(), "shop_id", shopCode, "category", category, "page_size"
                , HourItemStore.page_size + "", "page_index", pageIndex, "sign", signStr, "control_app_version", "342_Android");
        // shopCode is passed to the service a second time, besides its place in the map.
        return getApi().getCategoryProducts(map, shopCode).map(new ResponseMapper<HomeIndexResponse>());
    }
}
