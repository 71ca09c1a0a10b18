/*
 * RxJava map step that resizes each bitmap to a target box, taking width from index 2 and height
 * from index 3 of a position-and-size array.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

class BitmapScaler implements Function<Bitmap, Bitmap> {

    private final PosterBuilder renderer;
    private final int[] widthAndHeight;

    BitmapScaler(PosterBuilder renderer, int[] widthAndHeight) {
        this.renderer = renderer;
        this.widthAndHeight = widthAndHeight;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) throws Exception {
        // A null array passes the bitmap through unchanged; otherwise scaling is unfiltered, e.g.
        // {10, 20, 300, 400} yields a 300x400 bitmap.
        return widthAndHeight==null?bitmap:Bitmap.createScaledBitmap(bitmap, widthAndHeight[2], widthAndHeight[3],false);
    }
}
