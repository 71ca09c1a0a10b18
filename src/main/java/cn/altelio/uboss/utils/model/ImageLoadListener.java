/*
 * Adapts image loader callbacks to an RxJava emitter: a finished load emits the bitmap, and a
 * failure ends the stream with the failure's cause.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import cn.altelio.uboss.utils.LogUtils;
import io.reactivex.ObservableEmitter;

class ImageLoadListener implements ImageLoadingListener {
    private final ImageLoadSource source;
    private final ObservableEmitter emitter;

    ImageLoadListener(ImageLoadSource source, ObservableEmitter e) {
        this.source = source;
        this.emitter = e;
    }

    /**
     * Start and cancel callbacks are not forwarded to the emitter.
     */
    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        emitter.onError(failReason.getCause());
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        LogUtils.log(bitmap.getByteCount()+"");
        // Only onNext is called here, never onComplete, so the downstream zip consumes this single
        // value.
        emitter.onNext(bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
