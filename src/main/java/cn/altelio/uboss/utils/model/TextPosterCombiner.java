/*
 * Zip combiner for the SKU poster: composes the background, product image and QR code with the
 * product drawn beneath the background, then draws the text list onto the result.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;

import java.util.List;

import io.reactivex.functions.Function3;

class TextPosterCombiner implements Function3<Bitmap, Bitmap, Bitmap, Bitmap> {

    private final PosterBuilder renderer;
    private final int[] childWidthAndHeight;
    private final int[] parentWidthAndHeight;
    private final List textList;

    TextPosterCombiner(PosterBuilder renderer, int[] headerArea, int[] qpArea, List list) {
        this.renderer = renderer;
        // headerArea is stored as childWidthAndHeight and qpArea as parentWidthAndHeight,
        // receiving the product box and the QR box from zipWithText.
        this.childWidthAndHeight = headerArea;
        this.parentWidthAndHeight = qpArea;
        this.textList = list;
    }

    @Override
    public Bitmap apply(Bitmap baseBitmap, Bitmap headerBitmap, Bitmap qpCodeBitmap) {
        return renderer.drawTextItems(renderer.composePosterBgFirst(baseBitmap, headerBitmap, childWidthAndHeight, qpCodeBitmap, parentWidthAndHeight), textList);
    }
}
