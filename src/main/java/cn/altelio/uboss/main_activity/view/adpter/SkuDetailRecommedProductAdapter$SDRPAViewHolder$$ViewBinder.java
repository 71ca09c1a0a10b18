/*
 * Assigns the six views of a recommended-product row (clickable container, product image, add
 * button, promotion marker, title and price) to SDRPAViewHolder's fields by resource id under
 * ButterKnife's ViewBinder contract. Each lookup is required, so a layout missing any id fails
 * during holder construction with a message naming the field. castView converts each view to the
 * field's declared type.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class SkuDetailRecommedProductAdapter$SDRPAViewHolder$$ViewBinder<T extends SkuDetailRecommedProductAdapter.SDRPAViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sku_detail_recommend_product_ll, "field 'product'");
    target.product = finder.castView(view, R.id.item_sku_detail_recommend_product_ll, "field 'product'");
    view = finder.findRequiredView(source, R.id.item_sku_detail_recommend_product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.item_sku_detail_recommend_product_image, "field 'productImage'");
    // The holder declares add as an ImageView, so the view at this id must be an ImageView or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.item_sku_detail_recommend_product_add, "field 'add'");
    target.add = finder.castView(view, R.id.item_sku_detail_recommend_product_add, "field 'add'");
    view = finder.findRequiredView(source, R.id.item_sku_detail_recommend_product_maker, "field 'maker'");
    target.maker = finder.castView(view, R.id.item_sku_detail_recommend_product_maker, "field 'maker'");
    view = finder.findRequiredView(source, R.id.item_sku_detail_recommend_product_title, "field 'title'");
    target.title = finder.castView(view, R.id.item_sku_detail_recommend_product_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_sku_detail_recommend_product_price, "field 'price'");
    target.price = finder.castView(view, R.id.item_sku_detail_recommend_product_price, "field 'price'");
  }

  /**
   * Clears all six fields set in bind.
   */
  @Override public void unbind(T target) {
    target.product = null;
    target.productImage = null;
    target.add = null;
    target.maker = null;
    target.title = null;
    target.price = null;
  }
}
