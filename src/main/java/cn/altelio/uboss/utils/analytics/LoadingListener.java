/*
 * Bridges image-loader callbacks into an RxJava emitter. A finished load emits the loaded bitmap,
 * and a failed load emits the owner's fallback resource decoded from the application's resources.
 * The start and cancel callbacks emit nothing.
 */
package cn.altelio.uboss.utils.analytics;

import android.graphics.Bitmap;
import android.view.View;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.reactivex.ObservableEmitter;

@NBSInstrumented
class LoadingListener implements ImageLoadingListener {
    /**
     * Kept only for its fallbackResId, which is read when a load fails.
     */
    final ImageEmitter owner;
    final ObservableEmitter emitter;

    LoadingListener(ImageEmitter owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s,
                                View view,
                                FailReason failReason) {
        Bitmap bitmap =  NBSBitmapFactoryInstrumentation.decodeResource(MyApplication.getInstance().getResources(), owner.fallbackResId);
        emitter.onNext(bitmap);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        LogUtils.log("" + bitmap.getByteCount());
        emitter.onNext(bitmap);

    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
