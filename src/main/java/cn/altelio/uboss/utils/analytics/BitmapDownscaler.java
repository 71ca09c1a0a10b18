/*
 * Builds RxJava streams that load an image by URL and shrink it to fit MAX_BYTES, falling back to
 * a bundled drawable. loadScaled takes the source from createScaledLoader, which emits through
 * ImageEmitter, and maps it with BitmapFallbackMapper, which calls downscale. downscale re-encodes
 * the bitmap as JPEG via compressToStream, reads its bounds and picks a power-of-two sample size.
 * It then decodes again, with the sample size doubled once more if the result is still over
 * MAX_BYTES.
 */
package cn.altelio.uboss.utils.analytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 压缩图片
 */
@NBSInstrumented
public class BitmapDownscaler {
    /**
     * 65536 bytes, used both as the JPEG size target in compressToStream and as the cap on a
     * decoded bitmap's getByteCount.
     */
    public static final int MAX_BYTES = 1024 * 64;


    /**
     * 加载压缩图片
     */
    public static Observable<Bitmap> loadScaled(String url, int defaultImgId) {
        Observable<Bitmap> sourceLoader = createScaledLoader(url, defaultImgId);
        Observable<Bitmap> fallbackLoader =
                sourceLoader.map(new BitmapFallbackMapper(defaultImgId));
        return fallbackLoader;
    }

    /**
     * Observable.create runs ImageEmitter once per subscriber, so each subscription starts a new
     * image load.
     */
    public static Observable<Bitmap> createScaledLoader(String url, int defaultImgId) {
        Observable<Bitmap> sourceLoader =
                Observable.create(new ImageEmitter(url, defaultImgId));
        return sourceLoader;
    }

    static Bitmap downscale(Bitmap source) {
        ByteArrayInputStream stream = compressToStream(source);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeStream(stream, null, options);
        // Both sides are halved while both halves stay at least 70 px: 800x600 goes to 400x300,
        // then 200x150, then 100x75 and stops, which gives scale 8.
        int scale = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        while (width / 2 >= 70 && height / 2 >= 70) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }
        LogUtils.log("scale:" + scale);
        // The bounds pass consumed the previous stream, so a fresh one is compressed before the
        // real decode.
        stream = compressToStream(source);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = scale;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(stream, null, opts);
        if (bitmap.getByteCount() > MAX_BYTES) {
            //开始第二次压缩
            stream = compressToStream(source);
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inSampleSize = scale * 2;
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(stream, null, opts2);

        }
        return bitmap;
    }

    /**
     * 质量压缩小于64k
     */
    private static ByteArrayInputStream compressToStream(Bitmap bitmap) {
        // The loop's first pass repeats quality 100. Quality then drops by 10 each pass until the
        // JPEG is at most MAX_BYTES or quality 0 has been tried.
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        LogUtils.log("baos 的大小：" + baos.toByteArray().length);
        while (baos.toByteArray().length > MAX_BYTES && options >= 0) { // 循环判断如果压缩后图片是否大于64kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            LogUtils.log("baos 的大小：" + baos.toByteArray().length);
            options -= 10;// 每次都减少10
        }
        LogUtils.log("baos 的大小：" + baos.toByteArray().length);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return isBm;
    }
}
