/*
 * Receives a Bitmap for ProductDetailPresenter's view. On success it hides the loading view and
 * shows the bitmap with showSharePlacard; on error it logs and only hides the loading view.
 */
package cn.altelio.uboss.main_activity.cart2;

import android.graphics.Bitmap;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.utils.LogUtils;

class BitmapObserver implements Observer<Bitmap> {

    final ProductDetailPresenter presenter;


    BitmapObserver(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(Bitmap bitmap) {
        handleBitmap(bitmap);
    }

    @Override
    public void onError(Throwable t) {
        // On failure the user gets nothing beyond the loading indicator going away.
        LogUtils.debug(t.toString());
        presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {

    }

    public void handleBitmap(Bitmap bitmap) {
        LogUtils.debug("onNext()");
        presenter.view.hideLoading();
        presenter.view.showSharePlacard(bitmap);
    }

}
