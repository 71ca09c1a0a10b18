/*
 * Binds the detail screen's views to the fragment. Each of ten ids is looked up in the source,
 * cast to the type of its field and stored on the target, and the back button gets a click
 * listener. unbind nulls those ten fields so the fragment no longer holds views once the layout is
 * torn down. It does not touch the back button, because no field refers to that view.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class HourSkuDetailFragment$$ViewBinder<T extends HourSkuDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the inflated
    // layout, so every id bound here must exist in fragment_hour_sku_detail. castView then fits
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_verticalSlide, "field 'verticalSlide'");
    target.verticalSlide = finder.castView(view, R.id.fragment_hour_sku_detail_verticalSlide, "field 'verticalSlide'");
    // The description keeps the field's own spelling, titile, because it names the target field
    // that appears in binding error messages.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_titleLine, "field 'titile'");
    target.titile = finder.castView(view, R.id.fragment_hour_sku_detail_titleLine, "field 'titile'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_title_tv, "field 'titileTv'");
    target.titileTv = finder.castView(view, R.id.fragment_hour_sku_detail_title_tv, "field 'titileTv'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_cart_num_line, "field 'cartNumLine'");
    target.cartNumLine = finder.castView(view, R.id.fragment_hour_sku_detail_cart_num_line, "field 'cartNumLine'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_cart_num_tv, "field 'cartNum'");
    target.cartNum = finder.castView(view, R.id.fragment_hour_sku_detail_cart_num_tv, "field 'cartNum'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_add, "field 'add'");
    target.add = finder.castView(view, R.id.fragment_hour_sku_detail_add, "field 'add'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_cart_icon, "field 'cartIco'");
    target.cartIco = finder.castView(view, R.id.fragment_hour_sku_detail_cart_icon, "field 'cartIco'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.fragment_hour_sku_detail_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_share_ico, "field 'shareIco'");
    target.shareIco = finder.castView(view, R.id.fragment_hour_sku_detail_share_ico, "field 'shareIco'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_share_placard_view, "field 'shareSkuPlacardView'");
    target.shareSkuPlacardView = finder.castView(view, R.id.fragment_hour_sku_detail_share_placard_view, "field 'shareSkuPlacardView'");
    // The back view is not kept in a field; it is only looked up so a click listener can be
    // attached. Its description names the method 'back' instead of a field.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_back, "method 'back'");
    // The listener is built from both this binder and the target, so clicks can be routed to the
    // target's back handling.
    view.setOnClickListener(new HourSkuBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind assigned, so a later bind starts from empty references.
    target.verticalSlide = null;
    target.titile = null;
    target.titileTv = null;
    target.cartNumLine = null;
    target.cartNum = null;
    target.add = null;
    target.cartIco = null;
    target.emptyView = null;
    target.shareIco = null;
    target.shareSkuPlacardView = null;
  }
}
