/*
 * Glide target that sets a loaded bitmap as a view's background, ignoring the transition.
 */
package cn.altelio.uboss.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

final class ViewBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final View view;

    ViewBackgroundTarget(View view) {
        this.view = view;
    }

    /**
     * The raw SimpleTarget passes an Object, so the request must load a Bitmap or this cast
     * throws.
     */
    @Override public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        setBackgroundBitmap((Bitmap) resource, transition);
    }

    public void setBackgroundBitmap(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        view.setBackgroundDrawable(new BitmapDrawable(resource));
    }


}
