/*
 * Receives the pt location-check response and forwards it into PtLocateSubscriber's emitter,
 * turning failures into LocateException so LocateShopObserver can sort them.
 */
package cn.altelio.uboss.app_init.delivery;

import android.text.TextUtils;

import io.reactivex.Observer;

import cn.altelio.uboss.pt.bean.DeliveryCheck;

class PtLocateObserver implements Observer<DeliveryCheck> {
    final PtLocateSubscriber owner;
    final io.reactivex.ObservableEmitter emitter;

    PtLocateObserver(PtLocateSubscriber owner, io.reactivex.ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onNext(DeliveryCheck data) {
        handleResult(data);
    }

    @Override
    public void onError(Throwable e) {
        // Network failures and a non-zero ret both report PT_LOCAT_NET_ERROR with an empty
        // message.
        emitter.onError(new LocateException("", LocateException.PT_LOCAT_NET_ERROR));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
        // Linking the disposable lets disposing the outer chain cancel the inner request.
        emitter.setDisposable(d);
    }

    public void handleResult(DeliveryCheck data) {
        // The response wraps the useful DeliveryCheck in its data field; the reassignment unwraps
        // it, so ret, can_delivery and msg are read from the inner object.
        data = data.data;
        if (data.ret == 0) {
            if (TextUtils.equals(data.can_delivery, "1")) {
                emitter.onNext(data);
            } else {
                // Undeliverable addresses still continue to the shop lookup; the message is only
                // parked on the listener for PtOrderLocator to show later.
                owner.repository.listener.onValueChanged(data.msg, true);
                emitter.onNext(data);
            }
        } else {
            //业务编码异常信息
            emitter.onError(new LocateException("", LocateException.PT_LOCAT_NET_ERROR));
        }
    }

}
