/*
 * Last step of locateShop: it unwraps the checked response into a ShopInfoResponse on the
 * subscriber's emitter, or fails the emitter with a LocateException.
 */
package cn.altelio.uboss.app_init.delivery;

import android.text.TextUtils;

import io.reactivex.Observer;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.LogUtils;

class ShopLocateObserver implements Observer<ApiResponse<ShopInfoResponse>> {
    final ShopLocateSubscriber owner;
    final io.reactivex.ObservableEmitter emitter;
    ShopLocateObserver(ShopLocateSubscriber owner, io.reactivex.ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onNext(ApiResponse<ShopInfoResponse> value) {
        handleResult(value);
    }

    @Override
    public void onError(Throwable e) {
        // Every upstream failure, including the plain Throwable from DeliveryCheckSubscriber for a
        // non-zero ret, is reported as LOCATSHOP_NET_WORK_ERROR.
        emitter.onError(new LocateException("网络错误", LocateException.LOCATSHOP_NET_WORK_ERROR));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
        emitter.setDisposable(d);
    }

    public void handleResult(ApiResponse<ShopInfoResponse> data) {
        // A non-zero ret keeps the server's msg in the exception, though LocateShopObserver only
        // logs this type.
        if (data.ret == 0) {
            // Only a non-empty address argument, as in the GPS path, triggers the overwrite:
            // address takes that argument, and city, detail and loc are copied from
            // Global.districtName, Global.addressName and Global.detailAddress as they stand.
            if (!TextUtils.isEmpty(owner.address)){
                data.data.address = owner.address;
                data.data.city = Global.districtName;
                data.data.detail = Global.addressName;
                data.data.loc = Global.detailAddress;
            }
            LogUtils.log(data.data.toString());
            emitter.onNext(data.data);
        } else {
            //业务异常捕获
            emitter.onError(new LocateException(data.msg, LocateException.LOCATSHOP_RET_ERROR));
        }
    }
}
