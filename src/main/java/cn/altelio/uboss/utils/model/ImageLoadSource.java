/*
 * Observable source that starts one image load per subscription, handing the URL and a listener
 * bound to that subscriber's emitter to ImageLoaderUtil.loadImage.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;

import cn.altelio.uboss.utils.ImageLoaderUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class ImageLoadSource implements ObservableOnSubscribe<Bitmap> {
    final private PosterBuilder renderer;
    private final String url;

    ImageLoadSource(PosterBuilder renderer, String url) {
        this.renderer = renderer;
        this.url = url;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
        // Nothing loads until subscribe runs; the result arrives later through the listener
        // callbacks.
        ImageLoaderUtil.loadImage(url, new ImageLoadListener(this, e));
    }

}
