/*
 * Observable source that renders the QR code synchronously on subscribe, writes a copy to a fixed
 * file name through saveBitmap, then emits the bitmap, or an error if rendering returned null.
 */
package cn.altelio.uboss.utils.model;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class QrCodeSource implements ObservableOnSubscribe<Bitmap> {

    private final PosterBuilder renderer;
    private final String url;
    private final int width;

    QrCodeSource(PosterBuilder renderer, String url,int width) {
        this.renderer = renderer;
        this.url = url;
        this.width=width;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
        Bitmap bitmap = renderer.createQrCode(url,width,width);
        try{
            // Any save failure, including the exception from a null bitmap, is swallowed, so
            // emission still happens.
            renderer.saveBitmap(bitmap,"ggg.png");
        }catch (Exception ex){

        }
        if (bitmap != null) {
            e.onNext(bitmap);
        } else {
            e.onError(new Throwable("二维码生成失败"));
        }


    }
}
