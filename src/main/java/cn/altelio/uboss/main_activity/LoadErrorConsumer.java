/*
 * Error callback for refreshCartWithRemark. It posts the cart events with null data so listeners
 * are still notified, and shows a fixed failure toast without logging the throwable.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class LoadErrorConsumer implements Consumer {
    final CartPresenter presenter;

    LoadErrorConsumer(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Object o) throws Exception {
        handleCartError((Throwable) o);
    }

    public void handleCartError(@NonNull Throwable t) throws Exception {
        presenter.postCartEvents(null);
        presenter.showToast("数据获取失败");
    }
}
