/*
 * Final RxJava observer of the location-shop stream: it passes each emitted response to
 * LocationShopRequest.handleLocationResult and turns any stream error into a failure notification
 * of -1.
 */
package cn.altelio.uboss.pt.params;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;

class LocationObserver implements Observer {
    final LocationShopRequest presenter;

    LocationObserver(LocationShopRequest presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        // The item arrives untyped and is cast to the shop-info response type.
        handleLocation((ApiResponse<ShopInfoResponse>) o);
    }

    public void handleLocation(@NonNull ApiResponse<ShopInfoResponse> response) {
        presenter.handleLocationResult(response);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        presenter.notifyResult(-1);
    }

    @Override
    public void onComplete() {

    }
}
