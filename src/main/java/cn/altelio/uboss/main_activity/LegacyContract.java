/*
 * Final subscriber of a synced cart update; it receives the reloaded cart settlement. On ret 0 it
 * rewrites the local cart, posts the cart events and posts EventSearchGoodsUpdateBean(true,
 * false).
 */
package cn.altelio.uboss.main_activity;

import cn.altelio.uboss.main_activity.api.ResultSubscriber;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.search.bean.EventSearchGoodsUpdateBean;
import cn.altelio.uboss.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

class LegacyContract extends ResultSubscriber<ApiResponse<CartSettlement>> {
    final CartPresenter presenter;

    LegacyContract(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(ApiResponse<CartSettlement> data) {
        // A nonzero ret changes nothing and posts no event; only a thrown failure posts the false
        // bean below.
        if (data.ret == 0) {
            presenter.syncCart(data.data.cart);
            presenter.postCartEvents(data.data);
            EventBus.getDefault().post(new EventSearchGoodsUpdateBean(true, false));
        }
    }

    @Override
    protected void onFailure(Throwable t) {
        LogUtils.log("onFail()");
        LogUtils.log(t.toString());
        EventBus.getDefault().post(new EventSearchGoodsUpdateBean(false, false));
    }
}
