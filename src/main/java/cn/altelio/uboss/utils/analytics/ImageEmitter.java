/*
 * RxJava source that starts an ImageLoaderUtil load of url for each subscriber and hands the
 * results to a LoadingListener, which reads fallbackResId from this object.
 */
package cn.altelio.uboss.utils.analytics;

import android.graphics.Bitmap;

import cn.altelio.uboss.utils.ImageLoaderUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

final class ImageEmitter implements ObservableOnSubscribe<Bitmap> {
    final int fallbackResId;
    final String url;

    ImageEmitter(String url, int fallbackResId) {
        this.url = url;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
        ImageLoaderUtil.loadImage(url, new LoadingListener(this, e));
    }
}
