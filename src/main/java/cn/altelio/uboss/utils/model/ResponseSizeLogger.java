/*
 * Pass-through map step that logs the downloaded bitmap's byte count and returns the same bitmap
 * unchanged.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;

import cn.altelio.uboss.utils.LogUtils;
import io.reactivex.functions.Function;

class ResponseSizeLogger implements Function<Bitmap, Bitmap> {
    private final PosterBuilder renderer;

    ResponseSizeLogger(PosterBuilder posterBuilder) {
        renderer = posterBuilder;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) throws Exception {
        LogUtils.log("请求回来的大小："+bitmap.getByteCount());
        return bitmap;
    }

}
