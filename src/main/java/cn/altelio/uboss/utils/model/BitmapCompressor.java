/*
 * RxJava map step that hands each bitmap to the builder's compressBitmap and passes on the newly
 * decoded bitmap that it returns.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

class BitmapCompressor implements Function<Bitmap, Bitmap> {

    private final PosterBuilder renderer;

    BitmapCompressor(PosterBuilder renderer) {
        this.renderer = renderer;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) throws Exception {
        return renderer.compressBitmap(bitmap);
    }
}
