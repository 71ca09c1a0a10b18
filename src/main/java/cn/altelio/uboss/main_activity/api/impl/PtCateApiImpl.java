/*
 * Fetches one page of group-buy items for a city and category, with the page size taken from
 * TuanStore.PAGE_SIZE, and maps the result through ResponseMapper.
 */
package cn.altelio.uboss.main_activity.api.impl;

import io.reactivex.Observable;

import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.base.BaseManager;
import cn.altelio.uboss.main_activity.cart.TuanStore;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.api.ResponseMapper;
import cn.altelio.uboss.pt.bean.PtHomeData;

import java.util.Map;

/**
 * 拼团列表的网络请求的impl类
 */

public class PtCateApiImpl extends BaseManager implements ApiServices.PtCateApi{
    @Override
    public Observable<ApiResponse<PtHomeData>> getPtCateList(String cityId, String pageNo, String ptCate) {
        // No session is signed or sent here; cityId travels as region_id and pageNo as page.
        String signStr = sign(getPrivateKey(), getAppId(), cityId, pageNo, TuanStore.PAGE_SIZE + "", ptCate);
        Map map = buildParams("app_id", getAppId(), "region_id", cityId, "page", pageNo, "page_size"
                , TuanStore.PAGE_SIZE + "", "pt_cate", ptCate, "sign", signStr, "control_app_version", "342_Android");
        return getApi().getPtCateList(map).map(new ResponseMapper<PtHomeData>());
    }
}
