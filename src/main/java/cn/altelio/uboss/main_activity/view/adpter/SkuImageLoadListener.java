/*
 * Resizes a product image view once its image has loaded, so the image fills the adapter's screen
 * width at its own aspect ratio. onResourceReady casts the loaded resource to a Drawable and
 * passes it to applyImageSize, while load failures are left to the loader. Both callbacks return
 * false, so the loader still goes on to set the image on its target.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class SkuImageLoadListener implements RequestListener {
  final SkuDetailProductImageAdapter adapter;
  final SkuDetailProductImageAdapter.SkuDetailProductViewHolder holder;

  SkuImageLoadListener(SkuDetailProductImageAdapter adapter,
      SkuDetailProductImageAdapter.SkuDetailProductViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public boolean onResourceReady(Object resource, Object model, Target target,
      DataSource dataSource, boolean isFirstResource) {
    // The cast assumes the request loads Drawables; any other resource type would throw here.
    return applyImageSize((Drawable) resource, model, target, dataSource, isFirstResource);
  }

  @Override public boolean onLoadFailed(@Nullable GlideException e, Object model,
      Target target, boolean isFirstResource) {
    return false;
  }

  public boolean applyImageSize(Drawable drawable, Object model, Target<Drawable> target,
      DataSource dataSource, boolean isFirstResource) {
    if (null != holder.imageView) {
      // FIT_XY stretches the image to fill the new bounds exactly, which the computed height
      // relies on.
      if (holder.imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      }
      // Scale the height so the image keeps its aspect ratio at the adapter's width
      int width = Math.round(((float) adapter.screenWidth / drawable.getIntrinsicWidth()) * drawable
          .getIntrinsicHeight());
      // These are RelativeLayout params, so the image view's parent must be a RelativeLayout.
      holder.imageView.setLayoutParams(
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
    }
    return false;
  }
}
