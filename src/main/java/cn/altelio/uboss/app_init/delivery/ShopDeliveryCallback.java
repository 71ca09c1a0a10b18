/*
 * Bridges the shop-delivery callback into an RxJava emitter, calling exactly one of onNext or
 * onError per reply. A null reply or a non-zero ret goes to onError, with the ret, or null, in the
 * message. Otherwise the reply's data is stored on request.response.data.shopDeliveryData and the
 * whole request.response is emitted. request.response and its data must already be set.
 */
package cn.altelio.uboss.app_init.delivery;

import io.reactivex.ObservableEmitter;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.DeliveryConfig;
import cn.altelio.uboss.callback.ResultListener;

class ShopDeliveryCallback implements ResultListener<ApiResponse<DeliveryConfig>> {

    final DeliveryCheckSubscriber request;
    final ObservableEmitter emitter;

    ShopDeliveryCallback(DeliveryCheckSubscriber request, ObservableEmitter emitter) {
        this.request = request;
        this.emitter = emitter;
    }

    @Override
    public void onResult(ApiResponse<DeliveryConfig> apiResponse) {
        if (apiResponse == null || apiResponse.ret != 0) {
            emitter.onError(new Throwable("postShopDelivery接口错误 ret:" + (apiResponse != null ? apiResponse.ret : null)));
        } else {
            request.response.data.shopDeliveryData = apiResponse.data;
            emitter.onNext(request.response);
        }
    }
}
