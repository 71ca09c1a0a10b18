/*
 * Maps each loaded bitmap through BitmapDownscaler.downscale. When downscaling yields null or a
 * result still over MAX_BYTES, it returns the decoded fallback resource instead.
 */
package cn.altelio.uboss.utils.analytics;

import android.graphics.Bitmap;

import cn.altelio.uboss.MyApplication;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.functions.Function;

@NBSInstrumented
final class BitmapFallbackMapper implements Function<Bitmap, Bitmap> {
    final int fallbackResId;

    BitmapFallbackMapper(int fallbackResId) {
        this.fallbackResId = fallbackResId;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) throws Exception {
        return decodeOrFallback(bitmap);
    }

    public Bitmap decodeOrFallback(Bitmap bitmap) {
        Bitmap decodeBitmap = BitmapDownscaler.downscale(bitmap);
        // The fallback is decoded from the application's resources through MyApplication, so the
        // mapper holds no Context of its own.
        if (decodeBitmap == null || decodeBitmap.getByteCount() > BitmapDownscaler.MAX_BYTES) {
            return NBSBitmapFactoryInstrumentation.decodeResource(MyApplication.getInstance().getResources(), fallbackResId);
        }
        return decodeBitmap;
    }
}
