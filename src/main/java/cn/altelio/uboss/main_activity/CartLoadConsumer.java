/*
 * Success callback for refreshCartWithRemark. On ret 0 it rewrites the local cart from the server
 * list and posts the cart events with the settlement; otherwise it posts the events with null data
 * and toasts the server message.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.utils.LogUtils;

class CartLoadConsumer implements Consumer {
    final CartPresenter presenter;

    CartLoadConsumer(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Object o) throws Exception {
        // The raw Consumer receives Object, so a value of any other type would throw
        // ClassCastException here.
        handleCartResult((ApiResponse) o);
    }

    public void handleCartResult(@NonNull ApiResponse<CartSettlement> response) throws Exception {
        LogUtils.log("------" + response.toString());
        if (response.ret == 0) {
            presenter.syncCart(response.data.cart);
            presenter.postCartEvents(response.data);
        } else {
            presenter.postCartEvents(null);
            presenter.showToast(response.msg);
        }
    }
}
