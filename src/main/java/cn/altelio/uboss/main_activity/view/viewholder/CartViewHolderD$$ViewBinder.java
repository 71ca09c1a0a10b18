/*
 * Generated ButterKnife binder for CartViewHolderD. bind looks up the two recommendation views by
 * id in the source view, casts each to CartRecommendProductView and stores it in the holder's
 * public fields. unbind clears those fields again.
 */
package cn.altelio.uboss.main_activity.view.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.CartRecommendProductView;

public class CartViewHolderD$$ViewBinder<T extends cn.altelio.uboss.main_activity.view.viewholder.CartViewHolderD> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted field name only
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.item_fragment_cart_recommend_product_view1, "field 'productView1'");
    target.productView1 = (CartRecommendProductView) finder.castView(view, R.id.item_fragment_cart_recommend_product_view1, "field 'productView1'");
    view = finder.findRequiredView(source, R.id.item_fragment_cart_recommend_product_view2, "field 'productView2'");
    target.productView2 = (CartRecommendProductView) finder.castView(view, R.id.item_fragment_cart_recommend_product_view2, "field 'productView2'");
  }

  @Override public void unbind(T target) {
    target.productView1 = null;
    target.productView2 = null;
  }
}
