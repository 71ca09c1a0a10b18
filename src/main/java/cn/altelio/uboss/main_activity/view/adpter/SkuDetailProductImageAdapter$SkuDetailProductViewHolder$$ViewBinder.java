/*
 * Binds the single ImageView of a SKU image row into SkuDetailProductViewHolder.imageView by
 * resource id, failing with the field name if the layout lacks it, and clears that field on
 * unbind.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class SkuDetailProductImageAdapter$SkuDetailProductViewHolder$$ViewBinder<T extends SkuDetailProductImageAdapter.SkuDetailProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sku_detail_imageview, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_sku_detail_imageview, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
