/*
 * Receives the share placard bitmap for the hour SKU detail screen from an RxJava stream. Both
 * outcomes dismiss the loading dialog shown through DialogUtils. A bitmap is then passed to the
 * activity's showSharePlacard, while an error is only logged.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.graphics.Bitmap;

import io.reactivex.Observer;

import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;

class HourSkuBitmapObserver implements Observer {
    final V3_HourSkuDetailActivity activity;

    HourSkuBitmapObserver(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log(e.toString());
        DialogUtils.dismiss();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object object) {
        // The cast is unchecked, so the stream must emit Bitmap values.
        showBitmap((Bitmap) object);
    }

    public void showBitmap(Bitmap bitmap) {
        LogUtils.log("onNext()");
        DialogUtils.dismiss();
        this.activity.showSharePlacard(bitmap);
    }
}
