/*
 * Receives a Bitmap from an RxJava stream and hands it to WxShare.shareImage. It then recycles the
 * bitmap and requests garbage collection. The stream must emit Bitmaps, or the cast in accept
 * throws.
 */
package cn.altelio.uboss.jsbridge;

import android.graphics.Bitmap;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.WxShare;

final class BitmapSaver implements io.reactivex.functions.Consumer {

    @Override
    public void accept(Object o) throws Exception {
        saveAndRecycle((Bitmap) o);
    }

    public void saveAndRecycle(Bitmap bitmap) {
        LogUtils.log("onNext()");
        LogUtils.log("" + bitmap.getByteCount());
        WxShare wxShare = new WxShare(MyApplication.getInstance());
        wxShare.shareImage(2, bitmap);
        bitmap.recycle();
        System.gc();
    }
}
