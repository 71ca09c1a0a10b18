package cn.altelio.uboss.views;

import android.graphics.Bitmap;

import cn.altelio.uboss.MyApplication;

import com.bumptech.glide.e_2;

class BitmapLoadSubscriber implements b.a.aa<Bitmap> {

    final ShareDialog2 dialog;
    final String imageUrl;

    BitmapLoadSubscriber(ShareDialog2 dialog, String imageUrl) {
        this.dialog = dialog;
        this.imageUrl = imageUrl;
    }


    @Override
    public void a(@b.a.b.f b.a.z<Bitmap> e) throws Exception {
        // Loads imageUrl with the application instance rather than the dialog. The result or
        // failure is passed on through BitmapEmitterTarget.
        e_2.c(MyApplication.getInstance())
                .j()
                .b(imageUrl)
                .a(new BitmapEmitterTarget(this, e));
    }

}
