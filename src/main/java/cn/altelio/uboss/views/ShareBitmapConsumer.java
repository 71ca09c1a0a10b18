/*
 * Receives the loaded bitmap from ShareDialog2's observable and shares it through the dialog's
 * WxShare helper using the stored share type.
 */
package cn.altelio.uboss.views;

import android.graphics.Bitmap;

import cn.altelio.uboss.utils.LogUtils;

class ShareBitmapConsumer implements io.reactivex.functions.Consumer {

    final ShareDialog2 dialog;
    final int shareType;

    ShareBitmapConsumer(ShareDialog2 dialog, int shareType) {
        this.dialog = dialog;
        this.shareType = shareType;
    }

    @Override
    public void accept(Object bitmap) throws Exception {

        shareBitmap((Bitmap)bitmap);
    }

    public void shareBitmap(Bitmap bitmap) {
        LogUtils.log("onNext()");
        LogUtils.log("" + bitmap.getByteCount());
        dialog.shareHelper.shareImage(shareType, bitmap);
        // The bitmap is recycled as soon as shareImage returns, so shareImage must finish with its
        // pixels before returning.
        bitmap.recycle();
        System.gc();
    }

}
