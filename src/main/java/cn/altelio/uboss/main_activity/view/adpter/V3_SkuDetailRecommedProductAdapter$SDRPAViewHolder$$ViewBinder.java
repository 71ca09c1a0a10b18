/*
 * Fills the six view fields of the recommended-product holder by id through ButterKnife's Finder,
 * and nulls the same six in unbind. findRequiredView is used for every field, so each id must be
 * present in the inflated row.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class V3_SkuDetailRecommedProductAdapter$SDRPAViewHolder$$ViewBinder<T extends V3_SkuDetailRecommedProductAdapter.SDRPAViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v3_item_sku_detail_recommend_product_ll, "field 'product'");
    target.product = finder.<LinearLayout>castView(view, R.id.v3_item_sku_detail_recommend_product_ll, "field 'product'");
    view = finder.findRequiredView(source, R.id.v3_item_sku_detail_recommend_product_image, "field 'productImage'");
    target.productImage = finder.<ImageView>castView(view, R.id.v3_item_sku_detail_recommend_product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.v3_item_sku_detail_recommend_product_add, "field 'add'");
    target.add = finder.<ImageView>castView(view, R.id.v3_item_sku_detail_recommend_product_add, "field 'add'");
    view = finder.findRequiredView(source, R.id.v3_item_sku_detail_recommend_product_maker, "field 'maker'");
    target.maker = finder.<ImageView>castView(view, R.id.v3_item_sku_detail_recommend_product_maker, "field 'maker'");
    view = finder.findRequiredView(source, R.id.v3_item_sku_detail_recommend_product_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.v3_item_sku_detail_recommend_product_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.v3_item_sku_detail_recommend_product_price, "field 'price'");
    target.price = finder.<TextView>castView(view, R.id.v3_item_sku_detail_recommend_product_price, "field 'price'");
  }

  @Override
  public void unbind(T target) {
    target.product = null;
    target.productImage = null;
    target.add = null;
    target.maker = null;
    target.title = null;
    target.price = null;
  }
}
