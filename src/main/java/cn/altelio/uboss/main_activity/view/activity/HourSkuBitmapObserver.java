package cn.altelio.uboss.main_activity.view.activity;

import android.graphics.Bitmap;

import b.a.ae;

import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;

class HourSkuBitmapObserver implements ae {
    final V3_HourSkuDetailActivity activity;

    HourSkuBitmapObserver(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onSubscribe(@b.a.b.f b.a.c.c_2 disposable) {
    }

    @Override
    public void onError(Throwable e) {
        // On failure the dialog is still dismissed, but onBitmapLoaded is never called.
        LogUtils.log(e.toString());
        DialogUtils.dismiss();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object object) {
        // Each emitted item is cast to Bitmap; any other type throws ClassCastException.
        showBitmap((Bitmap) object);
    }

    public void showBitmap(Bitmap bitmap) {
        LogUtils.log("onNext()");
        DialogUtils.dismiss();
        this.activity.onBitmapLoaded(bitmap);
    }
}
