/*
 * Links each view field of an HourItemSkusListAdapter$ViewHolder to a view found inside the given
 * source, and later clears those fields. bind does one lookup and one cast for each of the
 * twenty-one fields. unbind sets the same twenty-one fields to null. A holder's views can only be
 * read after bind, and they are gone again after unbind.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded to the holder class, so the binder can assign straight into the holder's
 * package-visible fields and each assignment below type-checks.
 */
public class HourItemSkusListAdapter$ViewHolder$$ViewBinder<T extends HourItemSkusListAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that is searched, which is the row view handed to ButterKnife.bind in the
   * holder constructor. Each lookup is independent of the others. findRequiredView fails when an
   * id is missing, so the row layout must contain all twenty-one views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to describe the field in the error raised when the lookup or
    // the cast fails.
    view = finder.findRequiredView(source, 2131427554, "field 'totalview'");
    // castView converts the found view to the declared type of the target field, which is
    // RelativeLayout for totalview. It fails with the same description if the view is of another
    // class.
    target.totalview = finder.castView(view, 2131427554, "field 'totalview'");
    view = finder.findRequiredView(source, 2131427556, "field 'mRecomm_iv'");
    target.mRecomm_iv = finder.castView(view, 2131427556, "field 'mRecomm_iv'");
    view = finder.findRequiredView(source, 2131427566, "field 'reduce_Num_iv_click'");
    target.reduce_Num_iv_click = finder.castView(view, 2131427566, "field 'reduce_Num_iv_click'");
    view = finder.findRequiredView(source, 2131427569, "field 'add_Num_iv_click'");
    target.add_Num_iv_click = finder.castView(view, 2131427569, "field 'add_Num_iv_click'");
    view = finder.findRequiredView(source, 2131427567, "field 'reduce_Num_iv'");
    target.reduce_Num_iv = finder.castView(view, 2131427567, "field 'reduce_Num_iv'");
    view = finder.findRequiredView(source, 2131427570, "field 'add_Num_iv'");
    target.add_Num_iv = finder.castView(view, 2131427570, "field 'add_Num_iv'");
    view = finder.findRequiredView(source, 2131427555, "field 'mAds_iv'");
    target.mAds_iv = finder.castView(view, 2131427555, "field 'mAds_iv'");
    view = finder.findRequiredView(source, 2131427568, "field 'good_Num_tv'");
    target.good_Num_tv = finder.castView(view, 2131427568, "field 'good_Num_tv'");
    view = finder.findRequiredView(source, 2131427557, "field 'mName_tv'");
    target.mName_tv = finder.castView(view, 2131427557, "field 'mName_tv'");
    view = finder.findRequiredView(source, 2131427560, "field 'tvManeyIco'");
    target.tvManeyIco = finder.castView(view, 2131427560, "field 'tvManeyIco'");
    view = finder.findRequiredView(source, 2131427561, "field 'mMoney_tv'");
    target.mMoney_tv = finder.castView(view, 2131427561, "field 'mMoney_tv'");
    view = finder.findRequiredView(source, 2131427559, "field 'mOldMoney_tv'");
    target.mOldMoney_tv = finder.castView(view, 2131427559, "field 'mOldMoney_tv'");
    view = finder.findRequiredView(source, 2131427558, "field 'second_title'");
    target.second_title = finder.castView(view, 2131427558, "field 'second_title'");
    view = finder.findRequiredView(source, 2131427553, "field 'sku_view'");
    target.sku_view = finder.castView(view, 2131427553, "field 'sku_view'");
    view = finder.findRequiredView(source, 2131427571, "field 'add_good_for_first'");
    target.add_good_for_first = finder.castView(view, 2131427571, "field 'add_good_for_first'");
    view = finder.findRequiredView(source, 2131427565, "field 'add_reduce_goods_total_view'");
    target.add_reduce_goods_total_view = finder.castView(view, 2131427565, "field 'add_reduce_goods_total_view'");
    view = finder.findRequiredView(source, 2131427562, "field 'item_hour_item_sku_one_butn_lin'");
    target.item_hour_item_sku_one_butn_lin = finder.castView(view, 2131427562, "field 'item_hour_item_sku_one_butn_lin'");
    view = finder.findRequiredView(source, 2131427563, "field 'last_goods_num_line'");
    target.last_goods_num_line = finder.castView(view, 2131427563, "field 'last_goods_num_line'");
    view = finder.findRequiredView(source, 2131427564, "field 'last_goods_num_tv'");
    target.last_goods_num_tv = finder.castView(view, 2131427564, "field 'last_goods_num_tv'");
    view = finder.findRequiredView(source, 2131427572, "field 'title_view'");
    target.title_view = finder.castView(view, 2131427572, "field 'title_view'");
    view = finder.findRequiredView(source, 2131427573, "field 'title_view_title'");
    target.title_view_title = finder.castView(view, 2131427573, "field 'title_view_title'");
  }

  /**
   * Drops every view reference set in bind, so the holder no longer keeps the row's views
   * reachable. The adapter field and the holder object itself are left as they are.
   */
  @Override public void unbind(T target) {
    target.totalview = null;
    target.mRecomm_iv = null;
    target.reduce_Num_iv_click = null;
    target.add_Num_iv_click = null;
    target.reduce_Num_iv = null;
    target.add_Num_iv = null;
    target.mAds_iv = null;
    target.good_Num_tv = null;
    target.mName_tv = null;
    target.tvManeyIco = null;
    target.mMoney_tv = null;
    target.mOldMoney_tv = null;
    target.second_title = null;
    target.sku_view = null;
    target.add_good_for_first = null;
    target.add_reduce_goods_total_view = null;
    target.item_hour_item_sku_one_butn_lin = null;
    target.last_goods_num_line = null;
    target.last_goods_num_tv = null;
    target.title_view = null;
    target.title_view_title = null;
  }
}
