/*
 * Server calls for locating: one finds shops by coordinates or address name, the other checks a
 * saved address id against a tuan id and yields a DeliveryCheck.
 */
package cn.altelio.uboss.app_init.delivery;

import io.reactivex.Observable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.pt.bean.DeliveryCheck;

public interface LocationApi {
    Observable<ApiResponse<ShopInfoResponse>> requestShopsByLocation(String loc, String addr, String district);
    Observable<DeliveryCheck> requestPtLocation(String addr_id, String tuan_id);
}
