/*
 * flatMap step of the location-shop stream: each shop response is replaced by the Observable from
 * LocationShopRequest.createShopDeliverySource, so the delivery lookup runs after the shop lookup
 * and its output flows on to the observer.
 */
package cn.altelio.uboss.pt.params;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;

class ShopDeliveryMapper implements Function {
    final LocationShopRequest owner;

    ShopDeliveryMapper(LocationShopRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object apiResponse) throws Exception {
        return fetchShopDelivery((ApiResponse<ShopInfoResponse>) apiResponse);
    }

    public Observable<ApiResponse<ShopInfoResponse>> fetchShopDelivery(ApiResponse<ShopInfoResponse> response) {
        return owner.createShopDeliverySource(response);
    }
}
