/*
 * Glide target for ShareDialog's image load. When the bitmap is ready, it logs the byte count and
 * passes the bitmap to shareBitmap. On failure, it runs the base handling and then
 * onImageLoadFailed.
 */
package cn.altelio.uboss.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import cn.altelio.uboss.utils.LogUtils;

class BitmapShareTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final ShareDialog owner;

    BitmapShareTarget(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        onBitmapLoaded((Bitmap) resource, transition);
    }

    public void onBitmapLoaded(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        LogUtils.log("" + bitmap.getByteCount());
        owner.shareBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        owner.onImageLoadFailed();
    }
}
