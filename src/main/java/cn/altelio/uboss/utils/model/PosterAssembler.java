/*
 * Zip combiner for the avatar poster: takes the background, avatar and QR bitmaps and delegates to
 * composePoster with the coordinate arrays fixed at construction.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;

import io.reactivex.functions.Function3;

class PosterAssembler implements Function3<Bitmap, Bitmap, Bitmap, Bitmap> {
    private final PosterBuilder renderer;
    private final int qpArea[];
    private final int headerArea[];

    PosterAssembler(PosterBuilder renderer, int[] header, int[] qp) {
        this.renderer = renderer;
        this.headerArea=header;
        this.qpArea=qp;
    }


    @Override
    public Bitmap apply(Bitmap baseBitmap, Bitmap headerBitmap, Bitmap qpCodeBitmap) {
        // composePoster recycles all three inputs, so none may be used after this returns.
        return renderer.composePoster(baseBitmap, headerBitmap, headerArea, qpCodeBitmap, qpArea);
    }
}
