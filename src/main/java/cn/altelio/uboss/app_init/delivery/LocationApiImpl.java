/*
 * Builds signed request parameters for the two location calls and hands them to BaseManager's API.
 * Each method computes a sign over the private key, the app id, the current session and the same
 * values that go into the parameter map.
 */
package cn.altelio.uboss.app_init.delivery;

import android.text.TextUtils;

import io.reactivex.Observable;

import cn.altelio.uboss.main_activity.api.base.BaseManager;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.api.ResponseMapper;
import cn.altelio.uboss.pt.bean.DeliveryCheck;

import java.util.Map;

public class LocationApiImpl extends BaseManager implements LocationApi {

    @Override
    public Observable<ApiResponse<ShopInfoResponse>> requestShopsByLocation(String loc, String addr, String district) {
        Map<String, String> params = null;
        // Coordinates take priority: a non-empty loc sends type LOC and ignores addr and district;
        // only with no loc is the address name sent as type NAME, with district in the city field.
        if (!TextUtils.isEmpty(loc)) {
            String locSign = sign(privateKey, appId, "LOC", loc, "gd", "V5", getSession());
            params = buildParams("app_id", appId, "type", "LOC", "data", loc, "loc_from", "gd", "app_version", "V5", "sign", locSign, "session", getSession(), "control_app_version", "342_Android");
        } else if (!TextUtils.isEmpty(addr)) {
            //选择某个地址
            String addrsign = sign(privateKey, appId, "NAME", addr, district, "gd", "V5", getSession());
            params = buildParams("app_id", appId, "type", "NAME", "data", addr, "city", district, "loc_from", "gd", "app_version", "V5", "sign", addrsign, "session", getSession(), "control_app_version", "342_Android");
        }
        // ResponseMapper converts the raw response before callers see it.
        return getApi().postShopsByLocation(params)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<DeliveryCheck> requestPtLocation(String addr_id, String tuan_id) {
        // The sign covers session, addr_id and tuan_id in that order, so changing the parameters
        // means changing the sign inputs as well.
        String sign = sign(privateKey, appId, getSession(), addr_id, tuan_id);
        Map<String, String> params = buildParams("app_id", appId, "session", getSession(), "addr_id", addr_id, "tuan_id", tuan_id, "sign", sign);
        return getApi().postPtLocation(params);
    }
}
