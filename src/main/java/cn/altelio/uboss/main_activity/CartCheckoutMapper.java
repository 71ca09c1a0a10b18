/*
 * Chains a cart reload after a cart update. Whatever the update returned, it calls getCart with
 * the ids of the currently selected local items, the global shop id and CartPresenter's
 * defaultRemark.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartSettlement;

class CartCheckoutMapper implements Function<ApiResponse, Observable<ApiResponse<CartSettlement>>> {
    final CartPresenter presenter;

    CartCheckoutMapper(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<ApiResponse<CartSettlement>> apply(ApiResponse r) throws Exception {
        return checkoutWithCart(r);
    }

    /**
     * The update response r is not read, so the reload is issued even when the update reported a
     * nonzero ret. The selected ids are read from CartManager only when flatMap calls this, which
     * is after the update has returned.
     */
    public Observable<ApiResponse<CartSettlement>> checkoutWithCart(ApiResponse r) {

        return presenter.repository.getCart(presenter.getCartProductIds(), Global.getShopId(), CartPresenter.defaultRemark);

    }
}
