/*
 * Takes a Bitmap from an RxJava stream and writes it to a JPEG through ImageLoaderUtil. It then
 * fills the given SinaWeibo share parameters with the ShareParam text and a path to that file.
 */
package cn.altelio.uboss.jsbridge;

import android.graphics.Bitmap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.altelio.uboss.params.ShareParam;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;

final class WeiboShareConsumer implements io.reactivex.functions.Consumer {
    final SinaWeibo.ShareParams shareParams;
    final ShareParam shareData;

    WeiboShareConsumer(SinaWeibo.ShareParams shareParams, ShareParam shareData) {
        this.shareParams = shareParams;
        this.shareData = shareData;
    }


    @Override
    public void accept(Object o) throws Exception {
        saveWeiboImage((Bitmap) o);
    }

    public void saveWeiboImage(Bitmap bitmap) throws Exception {
        LogUtils.log("onNext()");
        LogUtils.log("" + bitmap.getByteCount());
        ImageLoaderUtil.saveImage(bitmap, "weiboShareImage.jpg");
        shareParams.setText(shareData.textImageParam.text);
        // The path is fixed and ends in the file name passed to saveImage, so the parameters refer
        // to the file, not the bitmap recycled next.
        shareParams.setImagePath("/sdcard/altelioFolder/" + "weiboShareImage.jpg");
        bitmap.recycle();
        System.gc();
    }
}
