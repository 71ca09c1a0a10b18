/*
 * Glide target that, once the share bitmap has loaded, builds an OrderPayShareDialog from it with
 * a ShareClickHandler pointing back here, so the handler can read this target's context and
 * response.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Bitmap;

import cn.altelio.uboss.model.OrderPayResponse;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * glide加载图片的回调
 */

class ShareImageTarget extends SimpleTarget {
    final Context context;
    final OrderPayResponse shareData;

    ShareImageTarget(Context context, OrderPayResponse shareData) {
        this.context = context;
        this.shareData = shareData;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        showShareDialog((Bitmap) resource, transition);
    }

    public void showShareDialog(Bitmap resource, Transition<? super Bitmap> transition) {
        OrderPayShareDialog orderPayShareDialog;
        // Any exception while building or showing the dialog is printed and swallowed, so a failed
        // show leaves no dialog and raises no error to the caller.
        try {
            orderPayShareDialog = new OrderPayShareDialog(context, resource, new ShareClickHandler(this));
            orderPayShareDialog.setCanceledOnTouchOutside(true);
            orderPayShareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
