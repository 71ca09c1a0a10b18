/*
 * Map step for the avatar poster that scales the avatar to the share_wxhead_coord width and height
 * and clips it to a circle whose diameter is that width.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

class WxHeadMapper implements Function<Bitmap, Bitmap> {

    private final PosterBuilder renderer;
    private final OldPlaCardData data;

    WxHeadMapper(PosterBuilder renderer, OldPlaCardData data) {
        this.renderer = renderer;
        this.data = data;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) throws Exception {
        return applyWxHead(bitmap);
    }

    public Bitmap applyWxHead(Bitmap avatorBitmap) {
        // Scaling is unfiltered; e.g. coord {40, 60, 120, 120} gives a 120x120 avatar and a
        // 120-pixel circle mask.
        Bitmap resizedBitmap=Bitmap.createScaledBitmap(avatorBitmap, data.share_wxhead_coord[2], data.share_wxhead_coord[3],false);
        return renderer.applyMask(resizedBitmap, renderer.createCircleBitmap(data.share_wxhead_coord[2]));
    }
}
