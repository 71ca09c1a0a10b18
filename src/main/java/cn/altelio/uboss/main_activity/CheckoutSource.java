/*
 * Observable source that works from a cart settlement response. When the response has ret 0, it
 * sends the response's totalAmount with the global shop id to setShopAmount and lets
 * CheckoutObserver emit the original response. A nonzero ret fails at once with an error that
 * names the ret, and each new subscription makes a new setShopAmount call.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableEmitter;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartSettlement;

class CheckoutSource implements ObservableOnSubscribe<ApiResponse<CartSettlement>> {
    final CartPresenter presenter;
    final ApiResponse response;

    CheckoutSource(CartPresenter presenter, ApiResponse r) {
        this.presenter = presenter;
        response = r;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<ApiResponse<CartSettlement>> emitter) throws Exception {
        ApiResponse<CartSettlement> apiResponse = response;
        if (apiResponse.ret == 0) {
            String amount = apiResponse.data.totalAmount;
            presenter.repository.setShopAmount(Global.getShopId(), amount)
                    .subscribe(new CheckoutObserver(this, emitter));
        } else {
            emitter.onError(new Throwable("cartCheckout接口错误 ret:" + apiResponse.ret));
        }
    }
}
