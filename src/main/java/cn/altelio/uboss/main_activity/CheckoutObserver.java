/*
 * Carries the setShopAmount result into the emitter of CheckoutSource's Observable. A ret of 0
 * re-emits the cart settlement response that CheckoutSource holds, while any other ret, or an
 * error, is passed on through onError. The inner disposable is registered with the emitter, so
 * disposing the outer stream also disposes this call.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.utils.LogUtils;

class CheckoutObserver implements Observer {
    final CheckoutSource source;
    final ObservableEmitter emitter;

    CheckoutObserver(CheckoutSource presenter, ObservableEmitter em) {
        source = presenter;
        emitter = em;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        emitter.setDisposable(d);
    }

    @Override
    public void onNext(Object o) {
        handleResult((ApiResponse) o);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log("--giveSku-onError-e---" + e.getMessage());
        emitter.onError(e);
    }

    /**
     * Completion is not forwarded, so the outer Observable never completes from this observer.
     */
    @Override
    public void onComplete() {

    }

    public void handleResult(ApiResponse<CartSettlement> result) {
        if (result.ret == 0) {
            emitter.onNext(source.response);
        } else {
            emitter.onError(new Throwable("giveSku接口错误 ret:" + result.ret));
        }
    }
}
