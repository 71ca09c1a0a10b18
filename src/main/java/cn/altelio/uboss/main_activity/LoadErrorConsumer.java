package cn.altelio.uboss.main_activity;

import b.a.b.f;
import b.a.f.g;

class LoadErrorConsumer implements g {
    final CartPresenter presenter;

    LoadErrorConsumer(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@f Object o) throws Exception {
        handleCartError((Throwable) o);
    }

    /**
     * Same outcome as a non-zero ret in CartLoadConsumer: null cart events, then a toast.
     */
    public void handleCartError(@f Throwable t) throws Exception {
        presenter.postCartEvents(null);
        presenter.showToast("数据获取失败");
    }
}
