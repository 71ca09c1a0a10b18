/*
 * Supplies the body of an Observable<Bitmap>. Every subscription starts a new Glide bitmap load of
 * imageUrl and hands the result to a BitmapEmitterTarget wrapping that subscription's emitter.
 */
package cn.altelio.uboss.views;

import android.graphics.Bitmap;

import cn.altelio.uboss.MyApplication;

import com.bumptech.glide.Glide;

class BitmapLoadSubscriber implements io.reactivex.ObservableOnSubscribe<Bitmap> {

    final ShareDialog2 dialog;
    final String imageUrl;

    BitmapLoadSubscriber(ShareDialog2 dialog, String imageUrl) {
        this.dialog = dialog;
        this.imageUrl = imageUrl;
    }


    @Override
    public void subscribe(@io.reactivex.annotations.NonNull io.reactivex.ObservableEmitter<Bitmap> e) throws Exception {
        // The application context ties the load to the app's lifecycle rather than to the
        // dialog's.
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(imageUrl)
                .into(new BitmapEmitterTarget(this, e));
    }

}
