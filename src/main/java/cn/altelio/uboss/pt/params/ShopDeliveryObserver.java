/*
 * Receives the shop delivery-config reply inside ShopDeliverySource and forwards the outcome to
 * the outer emitter: on ret 0 the config is stored in the original shop response's data and that
 * same response is emitted, while any other reply or a stream error becomes onError.
 */
package cn.altelio.uboss.pt.params;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.DeliveryConfig;
import cn.altelio.uboss.model.ShopInfoResponse;

class ShopDeliveryObserver implements Observer {
    final ShopDeliverySource source;
    final ObservableEmitter emitter;

    ShopDeliveryObserver(ShopDeliverySource source, ObservableEmitter emitter) {
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Handing the inner subscription to the emitter means disposing the outer stream also
        // disposes the delivery request.
        emitter.setDisposable(d);
    }

    @Override
    public void onNext(@NonNull Object o) {
        handleShopDelivery((ApiResponse<DeliveryConfig>) o);
    }

    public void handleShopDelivery(@NonNull ApiResponse<DeliveryConfig> response) {
        if (response != null && response.ret == 0) {
            DeliveryConfig deliveryConfig = (DeliveryConfig) response.data;
            ShopInfoResponse origin = (ShopInfoResponse) source.response.data;
            origin.shopDeliveryData = deliveryConfig;
            emitter.onNext(source.response);
        } else {
            emitter.onError(new Throwable("postShopDelivery接口错误 ret:" + response.ret));
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        emitter.onError(new Throwable("postShopDelivery接口错误" + e.getMessage()));
    }

    /**
     * The outer emitter is not completed from here; only onNext or onError are forwarded.
     */
    @Override
    public void onComplete() {

    }
}
