/*
 * Bridges a Glide bitmap load into an RxJava emitter. A ready resource is cast to Bitmap and
 * passed to onNext, and a failed load becomes onError with a bare Throwable.
 */
package cn.altelio.uboss.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

class BitmapEmitterTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final BitmapLoadSubscriber loader;
    final io.reactivex.ObservableEmitter emitter;

    BitmapEmitterTarget(BitmapLoadSubscriber loader, io.reactivex.ObservableEmitter emitter) {
        this.loader = loader;
        this.emitter = emitter;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        emitBitmap((Bitmap) resource, transition);
    }

    public void emitBitmap(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // onComplete is never called, so the stream ends only by error or disposal.
        emitter.onNext(bitmap);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        emitter.onError(new Throwable());
    }
}
