/*
 * Handles refreshCart's result. On ret 0 it rewrites the local cart from the server list and posts
 * HourCartChangeEvent(8); otherwise it toasts the server message, and a failed request shows a
 * fixed failure toast. Unlike CartLoadConsumer, it never posts a DataWrapper.
 */
package cn.altelio.uboss.main_activity;

import cn.altelio.uboss.main_activity.api.ResultSubscriber;
import cn.altelio.uboss.main_activity.cart.HourCartStore.HourCartChangeEvent;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartSettlement;

import org.greenrobot.eventbus.EventBus;

class CartRefreshSubscriber extends ResultSubscriber<ApiResponse<CartSettlement>> {
    final CartPresenter presenter;

    CartRefreshSubscriber(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(ApiResponse<CartSettlement> data) {
        if (data.ret == 0) {
            presenter.syncCart(data.data.cart);
            EventBus.getDefault().post(new HourCartChangeEvent(8));
        } else {
            presenter.showToast(data.msg);
        }
    }

    @Override
    protected void onFailure(Throwable t) {
        presenter.showToast("数据获取失败");
    }
}
