/*
 * Second stage of shop location: given the shop-by-location response, it either passes it on
 * directly or fetches shop details by the returned shop_id.
 */
package cn.altelio.uboss.app_init.delivery;

import android.text.TextUtils;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.api.ApiClient;

class DeliveryCheckSubscriber implements io.reactivex.ObservableOnSubscribe<ApiResponse<ShopInfoResponse>> {
    final LocationRepository repository;
    final ApiResponse<ShopInfoResponse> response;
    DeliveryCheckSubscriber(LocationRepository repository, ApiResponse response){
        this.repository = repository;
        this.response = response;
    }
    @Override
    public void subscribe(@io.reactivex.annotations.NonNull io.reactivex.ObservableEmitter<ApiResponse<ShopInfoResponse>> e) throws Exception {
        // A ret of 0 with an empty shop_id emits the response unchanged, while a non-empty shop_id
        // defers emission to ShopDeliveryCallback, which receives this emitter. Any other ret
        // becomes a plain Throwable, which ShopLocateObserver reports as a network error.
        if (response.ret == 0) {
            String code = ((ShopInfoResponse)response.data).shop_id;
            if (TextUtils.isEmpty(code)) {
                e.onNext(response);
            } else {
                ApiClient.getInstance().getShopInfoByCode(MyApplication.getInstance(), code, new ShopDeliveryCallback(this,e));
            }
        } else {
            //业务异常捕获
            e.onError(new Throwable("postShopDelivery接口错误 ret:" + response.ret));
        }
    }
}
