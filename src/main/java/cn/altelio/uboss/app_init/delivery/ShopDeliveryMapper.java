/*
 * flatMap step that turns each shop-by-location response into the delivery-check Observable from
 * LocationRepository.checkShopDelivery, so the check runs once per response.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;

class ShopDeliveryMapper implements io.reactivex.functions.Function {
    final ShopLocateSubscriber owner;
    ShopDeliveryMapper(ShopLocateSubscriber owner){
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return mapToDelivery((ApiResponse<ShopInfoResponse>) o);
    }

    public io.reactivex.Observable<ApiResponse<ShopInfoResponse>> mapToDelivery(ApiResponse<ShopInfoResponse> data) {
        return owner.repository.checkShopDelivery(data);
    }
}
