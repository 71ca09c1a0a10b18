/*
 * Wires a recycled row of the hour-item sku list to its holder: bind finds each view the holder
 * needs by resource id in the row and stores it in the matching holder field, and unbind clears
 * those same fields. Every lookup is required, so a row layout missing any of these ids fails at
 * bind time instead of leaving a field null. The adapter's holder constructor calls this binding
 * only for inflated item rows and never for the header view, so header holders keep all these
 * fields null.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/**
 * Generic over T so the same binder serves the holder class and any subclass of it. ButterKnife
 * finds this class by its name, which is the holder's binary name plus the $$ViewBinder suffix.
 */
public class V2HourItemSkusListAdapter$MyViewHolder$$ViewBinder<T extends V2HourItemSkusListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are searched; here source is the row view the holder constructor
   * passes in. Each pair of calls first finds the view and then casts it to the field's declared
   * type. The quoted text is used only in the error message when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Root layout of the row, declared as a RelativeLayout in the holder.
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_gridview, "field 'totalview'");
    target.totalview = finder.castView(view, R.id.item_hour_item_sku_gridview, "field 'totalview'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_recomm_iv, "field 'mRecomm_iv'");
    target.mRecomm_iv = finder.castView(view, R.id.item_hour_item_sku_one_recomm_iv, "field 'mRecomm_iv'");
    // The click areas are the RelativeLayout wrappers around the plus and minus icons, and the
    // adapter sets its listeners on these wrappers. The icon views bound below only receive
    // images.
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_number_reduce_iv_click, "field 'reduce_Num_iv_click'");
    target.reduce_Num_iv_click = finder.castView(view, R.id.item_hour_item_sku_one_number_reduce_iv_click, "field 'reduce_Num_iv_click'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_number_add_iv_click, "field 'add_Num_iv_click'");
    target.add_Num_iv_click = finder.castView(view, R.id.item_hour_item_sku_one_number_add_iv_click, "field 'add_Num_iv_click'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_number_reduce_iv, "field 'reduce_Num_iv'");
    target.reduce_Num_iv = finder.castView(view, R.id.item_hour_item_sku_one_number_reduce_iv, "field 'reduce_Num_iv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_number_add_iv, "field 'add_Num_iv'");
    target.add_Num_iv = finder.castView(view, R.id.item_hour_item_sku_one_number_add_iv, "field 'add_Num_iv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_ads_iv, "field 'mAds_iv'");
    target.mAds_iv = finder.castView(view, R.id.item_hour_item_sku_one_ads_iv, "field 'mAds_iv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_number_tv, "field 'good_Num_tv'");
    target.good_Num_tv = finder.castView(view, R.id.item_hour_item_sku_one_number_tv, "field 'good_Num_tv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_name_tv, "field 'mName_tv'");
    target.mName_tv = finder.castView(view, R.id.item_hour_item_sku_one_name_tv, "field 'mName_tv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_title_tv, "field 'mTitle_tv'");
    target.mTitle_tv = finder.castView(view, R.id.item_hour_item_sku_title_tv, "field 'mTitle_tv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_prices_tv, "field 'mPrices_tv'");
    target.mPrices_tv = finder.castView(view, R.id.item_hour_item_sku_prices_tv, "field 'mPrices_tv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_old_money_tv, "field 'mOldMoney_tv'");
    target.mOldMoney_tv = finder.castView(view, R.id.item_hour_item_sku_one_old_money_tv, "field 'mOldMoney_tv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_second_title_tv, "field 'second_title'");
    target.second_title = finder.castView(view, R.id.item_hour_item_sku_second_title_tv, "field 'second_title'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_view, "field 'sku_view'");
    target.sku_view = finder.castView(view, R.id.item_hour_item_sku_view, "field 'sku_view'");
    // The first-add button and the sell-out image share their spot with the plus/minus stepper
    // bound next, and the adapter toggles which one is visible for each row.
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_add_for_first, "field 'add_good_for_first'");
    target.add_good_for_first = finder.castView(view, R.id.item_hour_item_sku_add_for_first, "field 'add_good_for_first'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_add_for_first_iv, "field 'add_good_for_first_tv'");
    target.add_good_for_first_tv = finder.castView(view, R.id.item_hour_item_sku_add_for_first_iv, "field 'add_good_for_first_tv'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_add_reduce_view, "field 'add_reduce_goods_total_view'");
    target.add_reduce_goods_total_view = finder.castView(view, R.id.item_hour_item_sku_add_reduce_view, "field 'add_reduce_goods_total_view'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_one_butn_lin, "field 'item_hour_item_sku_one_butn_lin'");
    target.item_hour_item_sku_one_butn_lin = finder.castView(view, R.id.item_hour_item_sku_one_butn_lin, "field 'item_hour_item_sku_one_butn_lin'");
    // Title row pieces: left and right decorations, the heading text, a trailing blank spacer and
    // the banner image.
    view = finder.findRequiredView(source, R.id.item_hour_item_title_view, "field 'title_view'");
    target.title_view = finder.castView(view, R.id.item_hour_item_title_view, "field 'title_view'");
    view = finder.findRequiredView(source, R.id.item_hour_item_title_view_img_left, "field 'img_left'");
    target.img_left = finder.castView(view, R.id.item_hour_item_title_view_img_left, "field 'img_left'");
    view = finder.findRequiredView(source, R.id.item_hour_item_title_view_img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.item_hour_item_title_view_img_right, "field 'img_right'");
    view = finder.findRequiredView(source, R.id.item_hour_item_title_view_title, "field 'title_view_title'");
    target.title_view_title = finder.castView(view, R.id.item_hour_item_title_view_title, "field 'title_view_title'");
    view = finder.findRequiredView(source, R.id.item_hour_item_title_view_blank, "field 'item_hour_item_title_view_blank'");
    target.item_hour_item_title_view_blank = finder.castView(view, R.id.item_hour_item_title_view_blank, "field 'item_hour_item_title_view_blank'");
    view = finder.findRequiredView(source, R.id.item_hour_item_title_view_image, "field 'title_view_image'");
    target.title_view_image = finder.castView(view, R.id.item_hour_item_title_view_image, "field 'title_view_image'");
    // grayView is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.item_hour_item_gray, "field 'grayView'");
    target.grayView = view;
    // Only the first tag icon view is bound, matching the adapter, which shows at most one tag
    // image.
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_tag_ico_list, "field 'tag_ico_list'");
    target.tag_ico_list = finder.castView(view, R.id.item_hour_item_sku_tag_ico_list, "field 'tag_ico_list'");
    view = finder.findRequiredView(source, R.id.item_hour_item_sku_tag_ico_iv1, "field 'tag_ico_iv1'");
    target.tag_ico_iv1 = finder.castView(view, R.id.item_hour_item_sku_tag_ico_iv1, "field 'tag_ico_iv1'");
  }

  /**
   * Drops every reference set in bind, in the same field order, so the holder stops pointing at
   * the row's views. A later bind gives it fresh references.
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
    target.mTitle_tv = null;
    target.mPrices_tv = null;
    target.mOldMoney_tv = null;
    target.second_title = null;
    target.sku_view = null;
    target.add_good_for_first = null;
    target.add_good_for_first_tv = null;
    target.add_reduce_goods_total_view = null;
    target.item_hour_item_sku_one_butn_lin = null;
    target.title_view = null;
    target.img_left = null;
    target.img_right = null;
    target.title_view_title = null;
    target.item_hour_item_title_view_blank = null;
    target.title_view_image = null;
    target.grayView = null;
    target.tag_ico_list = null;
    target.tag_ico_iv1 = null;
  }
}
