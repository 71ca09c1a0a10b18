/*
 * Reports the outcome of a cart update that is sent without a follow-up cart reload. A server ret
 * of 0 posts EventSearchGoodsUpdateBean(true, true) on the default EventBus, and any other ret
 * posts EventSearchGoodsUpdateBean(false, true).
 */
package cn.altelio.uboss.main_activity;

import cn.altelio.uboss.main_activity.api.ResultSubscriber;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.search.bean.EventSearchGoodsUpdateBean;
import cn.altelio.uboss.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

class AddCartSubscriber extends ResultSubscriber<ApiResponse> {
    final CartPresenter presenter;

    AddCartSubscriber(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(ApiResponse apiResponse) {
        if (apiResponse.ret == 0) {
            LogUtils.log("加车成功");
            // The second argument is true on both branches here, while LegacyContract, which
            // handles the synced path, posts false there, so listeners can tell the two paths
            // apart.
            EventBus.getDefault().post(new EventSearchGoodsUpdateBean(true, true));
        } else {
            LogUtils.log("加车失败");
            EventBus.getDefault().post(new EventSearchGoodsUpdateBean(false, true));
        }
    }

    @Override
    protected void onFailure(Throwable t) {
        // A transport failure is only logged, so no event is posted and listeners get no notice of
        // it.
        LogUtils.log("onFail()");
        LogUtils.log(t.toString());
    }
}
