/*
 * Fills SkuDetailTagViewHolder's four view fields (icon, label, cell container and divider image)
 * by resource id under ButterKnife's ViewBinder contract. Each is required and cast to the field's
 * type, so a missing id or a mismatched widget type fails when the holder is built. unbind nulls
 * those four fields; the holder's iconTarget is not handled here.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class SkuDetailTagAdapter$SkuDetailTagViewHolder$$ViewBinder<T extends SkuDetailTagAdapter.SkuDetailTagViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sku_detail_tag_ico, "field 'ico'");
    target.ico = finder.castView(view, R.id.item_sku_detail_tag_ico, "field 'ico'");
    view = finder.findRequiredView(source, R.id.item_sku_detail_tag_tv, "field 'icoName'");
    target.icoName = finder.castView(view, R.id.item_sku_detail_tag_tv, "field 'icoName'");
    // Must be a RelativeLayout to match the holder field; this is the view whose width the adapter
    // sets on each bind.
    view = finder.findRequiredView(source, R.id.item_sku_detail_tag_line, "field 'tagLine'");
    target.tagLine = finder.castView(view, R.id.item_sku_detail_tag_line, "field 'tagLine'");
    view = finder.findRequiredView(source, R.id.item_sku_detail_tag_divide_iv, "field 'tagDivide_iv'");
    target.tagDivide_iv = finder.castView(view, R.id.item_sku_detail_tag_divide_iv, "field 'tagDivide_iv'");
  }

  @Override public void unbind(T target) {
    target.ico = null;
    target.icoName = null;
    target.tagLine = null;
    target.tagDivide_iv = null;
  }
}
