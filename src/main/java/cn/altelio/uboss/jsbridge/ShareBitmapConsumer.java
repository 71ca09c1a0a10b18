/*
 * Receives a Bitmap from an RxJava stream and shares it through WxShare as a web page built from
 * the stored ShareInfo URL, title and description. It then recycles the bitmap and requests
 * garbage collection.
 */
package cn.altelio.uboss.jsbridge;

import android.graphics.Bitmap;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.params.ShareInfo;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.WxShare;

final class ShareBitmapConsumer implements io.reactivex.functions.Consumer {
    final ShareInfo shareInfo;

    ShareBitmapConsumer(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }


    @Override
    public void accept(Object o) throws Exception {
        // The stream must emit Bitmaps; anything else fails this cast.
        shareAndRecycle((Bitmap) o);
    }

    public void shareAndRecycle(Bitmap bitmap) {
        LogUtils.log("onNext()");
        LogUtils.log("" + bitmap.getByteCount());
        WxShare wxShare = new WxShare(MyApplication.getInstance());
        wxShare.shareWebpage(1, shareInfo.share_url, shareInfo.share_title, shareInfo.share_desc, bitmap);
        bitmap.recycle();
        System.gc();

    }
}
