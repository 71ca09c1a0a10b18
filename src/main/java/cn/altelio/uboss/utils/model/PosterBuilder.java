/*
 * Builds share posters as RxJava pipelines: each public generate method creates lazy sources for a
 * background, a second image and a QR code, then zips one bitmap from each into a composed poster.
 * The avatar path clips the avatar to a circle and draws it and the QR code onto a copy of the
 * background. The SKU path compresses the background, draws the scaled product image beneath it,
 * adds the QR code, then draws vertical text. Nothing loads or draws until the returned Observable
 * is subscribed, and the composing methods recycle their inputs.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import cn.altelio.uboss.utils.LogUtils;
import io.reactivex.Observable;

@NBSInstrumented
public class PosterBuilder {

    /**
     * The lock only guards building the chain, because loading and drawing start on subscription.
     */
    public synchronized Observable<Bitmap> generateSkuPoster(SkuPlaCardData data) {

        LogUtils.log(data.toString());
        // Arrays are x, y, width, height; the product image is placed one pixel below its given y,
        // e.g. y_pos 200 draws at 201.
        int[] childWidthAndHeight = new int[]{data.share_prod_img.x_pos, data.share_prod_img.y_pos + 1, data.share_prod_img.width, data.share_prod_img.heigth};
        // Only index 2 sizes the QR code, so it is a square of share_qr_code.width.
        int[] parentWidthAndHeight = new int[]{data.share_qr_code.x_pos, data.share_qr_code.y_pos, data.share_qr_code.width, data.share_qr_code.heigth};
        return zipWithText(
                loadImageObservable(data.share_bg_img)
                        .map(new BitmapCompressor(this))
                ,
                loadImageObservable(data.sku_image_url)
                        .map(new BitmapScaler(this,childWidthAndHeight)),
                childWidthAndHeight,
                createQrObservable(data.share_url2,parentWidthAndHeight[2]),
                parentWidthAndHeight,
                data.share_text_list);
    }

    /**
     * The background is only logged, the avatar is scaled and circle-masked by WxHeadMapper, and
     * the QR side length is share_barcode_coord[2].
     */
    public synchronized Observable<Bitmap> generatePlaCardPoster(OldPlaCardData data) {
        LogUtils.log(data.toString());
        return zipPosters(
                loadImageObservable(data.share_poster_url).map(new ResponseSizeLogger(this)),
                loadImageObservable(data.share_wxhead).map(new WxHeadMapper(this, data)),
                data.share_wxhead_coord,
                createQrObservable(data.share_url,data.share_barcode_coord[2]),
                data.share_barcode_coord
        );
    }

    /****
     * 质量压缩方法
     */
    Bitmap compressBitmap(Bitmap image) {

        LogUtils.log("压缩前的大小："+image.getByteCount());
        // Re-encodes the image as PNG with falling quality until the bytes are small enough, then
        // decodes them into a new bitmap; the input bitmap is left as it is.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Each pass re-encodes the original image at 100, 90, ... 10. The integer KB check keeps
        // looping while the output is 52224 bytes or more, and the loop stops after ten passes
        // when options reaches 0.
        while (baos.toByteArray().length / 1024 > 50 && options > 0) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.PNG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        LogUtils.log("流的大小："+baos.toByteArray().length);
        image = NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);
        LogUtils.log("压缩后的大小："+image.getByteCount());
        return image;// 把ByteArrayInputStream数据生成图片

    }

    /**
     * Returns a len x len transparent bitmap holding a circle filled with the default black paint;
     * the centre and radius use integer len / 2, e.g. len 101 gives centre 50 and radius 50.
     */
    Bitmap createCircleBitmap(int len) {
        final Bitmap v = Bitmap.createBitmap(len, len, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(v);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(len / 2, len / 2, len / 2, paint);
        return v;
    }

    /**
     * Copies the image onto a new ARGB bitmap, then draws the mask at the origin with DST_IN,
     * which keeps image pixels only as far as the mask is opaque, leaving a round cut-out for a
     * circle mask.
     */
    Bitmap applyMask(Bitmap toBeBlurred, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(toBeBlurred.getWidth(),
                toBeBlurred.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(result);
        tmpCanvas.drawBitmap(toBeBlurred, 0f, 0f, new Paint());
        PorterDuffXfermode xm = new PorterDuffXfermode(
                PorterDuff.Mode.DST_IN);
        Paint paint = new Paint();
        paint.setXfermode(xm);
        tmpCanvas.drawBitmap(mask, 0f, 0f, paint);
        return result;
    }

    /**
     * Lazy source; each subscription triggers a new download.
     */
    private Observable<Bitmap> loadImageObservable(String url) {
        return Observable.create(new ImageLoadSource(this, url));
    }

    /**
     * Lazy source; the QR code is rendered at subscribe time as a width x width square.
     */
    private Observable<Bitmap> createQrObservable(String url, int width) {
        return Observable.create(new QrCodeSource(this, url, width));
    }

    private static final int BLACK = 0xFF000000;

    /****
     * 生成二维码
     *
     * @param content 内容
     * @param width   宽度
     * @param height  高度
     */
    public Bitmap createQrCode(String content, int width, int height) {
        Bitmap bitmap;
        try {
            // Hints select UTF-8 content encoding, the highest error correction level H, and a
            // one-module quiet zone.
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1); // 边界距离

            BitMatrix result = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width,
                    height, hints);
            // The encoder can return a matrix larger than requested when the content needs more
            // modules, so the real size replaces the arguments.
            width = result.getWidth();
            height = result.getHeight();

            // Pixels are row-major: module (x, y) lands at y * width + x, e.g. x 3, y 2 in a
            // 100-wide code is index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    if (result.get(x, y))
                        pixels[offset + x] = BLACK;
                    else
                        pixels[offset + x] = WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            // Any encoding failure, such as null or empty content, returns null, which
            // QrCodeSource turns into a stream error.
            bitmap = null;
        }

        return bitmap;
    }


    /**
     * Copies the set modules inside the enclosing rectangle (left, top, width, height) into a new
     * matrix anchored at the origin, sized from that width and height plus one each.
     */
    private static BitMatrix cropMatrix(BitMatrix oldMatrix) {
        int[] points = oldMatrix.getEnclosingRectangle();
        int left = points[0];
        int top = points[1];
        int newWidth = points[2] + 1;
        int newHeight = points[3] + 1;
        BitMatrix newMatrix = new BitMatrix(newWidth, newHeight);
        newMatrix.clear();
        // Translate the matrix to origin.
        for (int newX = 0; newX < newWidth; newX++) {
            int oldX = left + newX;
            for (int newY = 0; newY < newHeight; newY++) {
                int oldY = top + newY;
                if (oldMatrix.get(oldX, oldY))
                    newMatrix.set(newX, newY);
            }
        }
        return newMatrix;
    }

    private static final int WHITE = 0xFFFFFFFF;

    /**
     * Writes the bitmap as PNG under the device camera folder, replacing any file of that name.
     * Open, write and close errors are caught and printed, so they never reach the caller, while a
     * null bitmap throws an uncaught NullPointerException.
     */
    public void saveBitmap(Bitmap b, String path) throws IOException {
        String fileName = "/sdcard/DCIM/Camera/" + path;

        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            LogUtils.log("设置----");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Flushes only when compression reports success; the finally block closes the
                // stream either way.
                if (b.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Combines one bitmap from each source in the order background, product, QR code; nothing is
     * emitted until all three have a value, and an error from any source ends the stream.
     */
    private Observable<Bitmap> zipWithText(
            Observable<Bitmap> baseBitmap,
            Observable<Bitmap> headerBitmap,
            int[] childWidthAndHeight,
            Observable<Bitmap> qrBitmap,
            int[] parentWidthAndHeight,
            List<TextBean> list) {

        return
                Observable.zip(
                        baseBitmap,
                        headerBitmap,
                        qrBitmap,
                        new TextPosterCombiner(this,
                                childWidthAndHeight,
                                parentWidthAndHeight,
                                list));

    }

    /**
     * Same zip as zipWithText, but combined by PosterAssembler with no text step.
     */
    private Observable<Bitmap> zipPosters(
            Observable<Bitmap> baseBitmap,
            Observable<Bitmap> headerBitmap,
            int[] headerArea,
            Observable<Bitmap> qrBitmap,
            int[] qpArea) {
        return

                Observable.zip(
                        baseBitmap,
                        headerBitmap,
                        qrBitmap,
                        new PosterAssembler(this, headerArea, qpArea));

    }

    /**
     * Copies the background into a mutable RGB_565 bitmap, which drops alpha and uses two bytes
     * per pixel, e.g. 750x1334 takes 2,001,000 bytes. The avatar is drawn before the QR code, so
     * the QR code wins where they overlap. All three inputs are then recycled.
     */
    synchronized Bitmap composePoster(Bitmap baseBitmap, Bitmap headerBitmap, int[] headerArea, Bitmap qpCodeBitmap, int[] qpArea) {
        LogUtils.log("baseBitmap:  width:" + baseBitmap.getWidth() + "  height:" + baseBitmap.getHeight() + " size:" + baseBitmap.getByteCount());
        LogUtils.log("headerBitmap:  width:" + headerBitmap.getWidth() + "  height:" + headerBitmap.getHeight() + " size:" + headerBitmap.getByteCount());
        LogUtils.log("qpCodeBitmap:  width:" + qpCodeBitmap.getWidth() + "  height:" + qpCodeBitmap.getHeight() + " size:" + qpCodeBitmap.getByteCount());
        Bitmap workBitmap = baseBitmap.copy(Bitmap.Config.RGB_565, true);
        LogUtils.log("workBitmap的size"+workBitmap.getByteCount());
        Canvas canvas = new Canvas(workBitmap);
        canvas.drawBitmap(headerBitmap, headerArea[0], headerArea[1], new Paint());
        canvas.drawBitmap(qpCodeBitmap, qpArea[0], qpArea[1], new Paint());
        if (!headerBitmap.isRecycled()) {
            headerBitmap.recycle();
            System.gc();
        }
        if (!baseBitmap.isRecycled()) {
            baseBitmap.recycle();
            System.gc();
        }
        if (!qpCodeBitmap.isRecycled()) {
            qpCodeBitmap.recycle();
            System.gc();
        }
        LogUtils.log("workBitmap的size"+workBitmap.getByteCount());
        return workBitmap;
    }

    /**
     * Starts from a blank RGB_565 bitmap the size of the background and draws the product image
     * first, then the background over it, so the product shows only through transparent or
     * translucent background pixels. The QR code is drawn on top, and the inputs are recycled as
     * in composePoster.
     */
    final synchronized Bitmap composePosterBgFirst(Bitmap baseBitmap, Bitmap headerBitmap, int[] headerArea, Bitmap qpCodeBitmap, int[] qpArea) {
        LogUtils.log("baseBitmap:  width:" + baseBitmap.getWidth() + "  height:" + baseBitmap.getHeight() + " size:" + baseBitmap.getByteCount());
        LogUtils.log("headerBitmap:  width:" + headerBitmap.getWidth() + "  height:" + headerBitmap.getHeight() + " size:" + headerBitmap.getByteCount());
        LogUtils.log("qpCodeBitmap:  width:" + qpCodeBitmap.getWidth() + "  height:" + qpCodeBitmap.getHeight() + " size:" + qpCodeBitmap.getByteCount());
        Bitmap workBitmap = Bitmap.createBitmap(baseBitmap.getWidth(),baseBitmap.getHeight(), Bitmap.Config.RGB_565);
        LogUtils.log("workBitmap:  width:" + workBitmap.getWidth() + "  height:" + workBitmap.getHeight() + " size:" + workBitmap.getByteCount());
        Canvas canvas = new Canvas(workBitmap);
        canvas.drawBitmap(headerBitmap, headerArea[0], headerArea[1], new Paint());
        LogUtils.log("商品图的大小"+headerBitmap.getHeight()+"----"+headerBitmap.getWidth());
        canvas.drawBitmap(baseBitmap, 0, 0, new Paint());
        canvas.drawBitmap(qpCodeBitmap, qpArea[0], qpArea[1], new Paint());
        LogUtils.log("二维码的位置坐标"+qpArea[0]+"----"+qpArea[1]);
        LogUtils.log("二维码的大小"+qpCodeBitmap.getHeight()+"----"+qpCodeBitmap.getWidth());
        if (!headerBitmap.isRecycled()) {
            headerBitmap.recycle();
            System.gc();
        }
        if (!baseBitmap.isRecycled()) {
            baseBitmap.recycle();
            System.gc();
        }
        if (!qpCodeBitmap.isRecycled()) {
            qpCodeBitmap.recycle();
            System.gc();
        }
        LogUtils.log("workBitmap的size"+workBitmap.getByteCount());
        return workBitmap;
    }

    /**
     * Draws onto the given bitmap in place and returns it, so the bitmap must be mutable; a null
     * or empty list returns it untouched. Each item's content becomes a vertical column of single
     * characters. Color.parseColor throws on an unrecognised color string, which fails the stream.
     */
    Bitmap drawTextItems(Bitmap work, List<TextBean> textBeans) {
        if (textBeans == null || textBeans.size() <= 0) return work;
        //建立画板
        Canvas canvas = new Canvas(work);
        for (TextBean item : textBeans) {
            //建立画笔
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor(item.getTextColor()));
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(item.getTextSize());
            String[] content = splitToChars(item.content);
            drawLines(content, paint, canvas, new Point(item.getxPosition(), item.getyPosition()), Paint.Align.CENTER);
        }

        return work;
    }

    /**
     * Centre-aligns each string on a column half a reference character's width right of
     * startLoc.x. The baseline of line i is at startLoc.y - ascent + i * (bottom - top), e.g.
     * ascent -28, top -30 and bottom 8 give y + 28 and y + 66 for the first two lines.
     */
    private void drawLines(String[] str, Paint paint,
                           Canvas canvas, Point startLoc, Paint.Align textAlign) {

        paint.setTextAlign(textAlign);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float charWidth = paint.measureText("测");

        //绘制的文字相对Y轴的偏移
        float top = fm.top;
        //文字高度
        float textHeight = fm.bottom - top;

        int n = str.length;
        for (int i = 0; i < n; i++) {
            //当前行所需偏移
            float py = i * textHeight + (-fm.ascent);
            canvas.drawText(str[i], (float) startLoc.x + charWidth / 2, (float) startLoc.y + py, paint);
        }

    }

    /**
     * Returns one string per UTF-16 char of content; null or empty content gives an empty array,
     * so nothing is drawn.
     */
    private String[] splitToChars(String content) {

        if (TextUtils.isEmpty(content)) {
            return new String[0];
        }

        StringBuilder str = new StringBuilder(content);
        int len = str.length();
        String[] chars = new String[len];
        for (int i = 0; i < len; i++) {
            chars[i] = "" + str.charAt(i);
        }
        return chars;
    }
}
