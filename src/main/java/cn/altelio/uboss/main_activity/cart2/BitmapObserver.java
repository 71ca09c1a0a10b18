package cn.altelio.uboss.main_activity.cart2;

import android.graphics.Bitmap;

import b.a.ae;
import b.a.b.f;
import b.a.c.c_2;

import cn.altelio.uboss.utils.LogUtils;

class BitmapObserver implements ae<Bitmap> {

    final ProductDetailPresenter presenter;


    BitmapObserver(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(@f c_2 d) {

    }

    @Override
    public void onNext(Bitmap bitmap) {
        handleBitmap(bitmap);
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.debug(t.toString());
        presenter.view.dismissLoading();
    }

    @Override
    public void onComplete() {

    }

    public void handleBitmap(Bitmap bitmap) {
        LogUtils.debug("onNext()");
        presenter.view.dismissLoading();
        presenter.view.showBitmap(bitmap);
    }

}
