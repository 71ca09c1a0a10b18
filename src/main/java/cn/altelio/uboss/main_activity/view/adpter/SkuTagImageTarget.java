/*
 * Receives a loaded tag icon bitmap and shows it in the holder's icon view. The icon gets a fixed
 * height of 12 dp and a width that keeps the bitmap's aspect ratio.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.utils.DisplayUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class SkuTagImageTarget extends SimpleTarget<Bitmap> {
  final SkuDetailTagAdapter adapter;
  final SkuDetailTagAdapter.SkuDetailTagViewHolder holder;

  SkuTagImageTarget(SkuDetailTagAdapter adapter,
      SkuDetailTagAdapter.SkuDetailTagViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    setIconBitmap(resource, transition);
  }

  public void setIconBitmap(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
    int bmpWidth = bitmap.getWidth();
    int bmpHeight = bitmap.getHeight();
    // The height in pixels comes from converting 12 dp through DisplayUtils with the application
    // instance.
    int finalHeight = DisplayUtils.dpToPx(MyApplication.getInstance(), 12.0f);
    // This is integer math. With a height of 36 px and a 60 by 20 bitmap, the width is 36 × 60 /
    // 20 = 108; multiplying before dividing keeps the fraction from being dropped early.
    int finalWidth = finalHeight * bmpWidth / bmpHeight;

    // These are LinearLayout params, so the icon view's parent must be a LinearLayout.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(finalWidth, finalHeight);
    holder.ico.setLayoutParams(layoutParams);
    holder.ico.setImageBitmap(bitmap);
  }
}
