/*
 * Connects the detail-top fragment's view fields to the views of its inflated layout, and releases
 * them again. bind looks up each view by resource ID in the source, casts it to the field's
 * declared type and stores it in the matching field of the target. unbind sets those same fields
 * back to null. The fragment calls ButterKnife.bind(this, view) in onCreateView, which is how
 * these lookups reach its fields. Because this class writes target.field directly, no bound field
 * in the fragment may be private.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.R;

/**
 * The type parameter T lets one binder fill a HourSkuDetailTopFragment or any subclass of it,
 * since every field is written through the target reference.
 */
public class HourSkuDetailTopFragment$$ViewBinder<T extends cn.altelio.uboss.main_activity.view.fragment.HourSkuDetailTopFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each of the 29 fields follows the same two steps: findRequiredView looks the ID up in source,
   * then castView converts the view to the field's type. Both take a description such as "field
   * 'scrollView'", which ButterKnife puts into its exception message when the view is absent or
   * has the wrong type. A layout lacking any one of these IDs therefore fails the whole bind
   * instead of leaving one field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value goes into a field straight away, so
    // overwriting it loses nothing.
    View view;
    // Lookup order does not matter here: each lookup is independent, and nothing in bind reads a
    // field it has already set.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.fragment_hour_sku_detail_top_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_banner_line, "field 'convenientBannerLine'");
    target.convenientBannerLine = finder.castView(view, R.id.fragment_hour_sku_detail_top_banner_line, "field 'convenientBannerLine'");
    // The banner sits inside convenientBannerLine, and the fragment later sizes both to the screen
    // width, so both IDs must resolve.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.fragment_hour_sku_detail_top_banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_banner_index_line, "field 'bannerIndexLine'");
    target.bannerIndexLine = finder.castView(view, R.id.fragment_hour_sku_detail_top_banner_index_line, "field 'bannerIndexLine'");
    // bannerIndex1 and bannerIndex2 hold the current page and the page total; setupBanner writes
    // "1" and the image count into them.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_banner_index1, "field 'bannerIndex1'");
    target.bannerIndex1 = finder.castView(view, R.id.fragment_hour_sku_detail_top_banner_index1, "field 'bannerIndex1'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_banner_index2, "field 'bannerIndex2'");
    target.bannerIndex2 = finder.castView(view, R.id.fragment_hour_sku_detail_top_banner_index2, "field 'bannerIndex2'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_promote_iv, "field 'promote_iv'");
    target.promote_iv = finder.castView(view, R.id.fragment_hour_sku_detail_top_promote_iv, "field 'promote_iv'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_title1_tv, "field 'title1'");
    target.title1 = finder.castView(view, R.id.fragment_hour_sku_detail_top_title1_tv, "field 'title1'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_title2_tv, "field 'title2'");
    target.title2 = finder.castView(view, R.id.fragment_hour_sku_detail_top_title2_tv, "field 'title2'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_price, "field 'price'");
    target.price = finder.castView(view, R.id.fragment_hour_sku_detail_top_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_specification, "field 'specification'");
    target.specification = finder.castView(view, R.id.fragment_hour_sku_detail_top_specification, "field 'specification'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_tag_line, "field 'tagLine'");
    target.tagLine = finder.castView(view, R.id.fragment_hour_sku_detail_top_tag_line, "field 'tagLine'");
    // The description row's container, title, icon and text are bound separately. The fragment
    // hides the whole container when the description content is empty but still fills the other
    // three.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_desciption_line, "field 'descriptionLine'");
    target.descriptionLine = finder.castView(view, R.id.fragment_hour_sku_detail_top_desciption_line, "field 'descriptionLine'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_desciption_title, "field 'desciptionTitle'");
    target.desciptionTitle = finder.castView(view, R.id.fragment_hour_sku_detail_top_desciption_title, "field 'desciptionTitle'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_desciption_ico, "field 'desciptionIco'");
    target.desciptionIco = finder.castView(view, R.id.fragment_hour_sku_detail_top_desciption_ico, "field 'desciptionIco'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_desciption, "field 'desciption'");
    target.desciption = finder.castView(view, R.id.fragment_hour_sku_detail_top_desciption, "field 'desciption'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.fragment_hour_sku_detail_top_tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_tipList, "field 'tipList'");
    target.tipList = finder.castView(view, R.id.fragment_hour_sku_detail_top_tipList, "field 'tipList'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_recommend_product_title, "field 'recommendProductTile'");
    target.recommendProductTile = finder.castView(view, R.id.fragment_hour_sku_detail_top_recommend_product_title, "field 'recommendProductTile'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_recommend_product_list, "field 'recommendProductList'");
    target.recommendProductList = finder.castView(view, R.id.fragment_hour_sku_detail_top_recommend_product_list, "field 'recommendProductList'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_tip_line, "field 'tipLine'");
    target.tipLine = finder.castView(view, R.id.fragment_hour_sku_detail_top_tip_line, "field 'tipLine'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_recommend_product_line, "field 'recommendLine'");
    target.recommendLine = finder.castView(view, R.id.fragment_hour_sku_detail_top_recommend_product_line, "field 'recommendLine'");
    // scrollViewLine holds the drag hint made of dropIcon and dropTv. The fragment shows it only
    // when the product has detail images, and updateDropHint rotates the icon and swaps the text.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_scroll_tip_line, "field 'scrollViewLine'");
    target.scrollViewLine = finder.castView(view, R.id.fragment_hour_sku_detail_top_scroll_tip_line, "field 'scrollViewLine'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_drop_ico, "field 'dropIcon'");
    target.dropIcon = finder.castView(view, R.id.fragment_hour_sku_detail_top_drop_ico, "field 'dropIcon'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_drop_tv, "field 'dropTv'");
    target.dropTv = finder.castView(view, R.id.fragment_hour_sku_detail_top_drop_tv, "field 'dropTv'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_red_package_line, "field 'redPackageLine'");
    target.redPackageLine = finder.castView(view, R.id.fragment_hour_sku_detail_top_red_package_line, "field 'redPackageLine'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_red_package_iv, "field 'redPackageLineImage'");
    target.redPackageLineImage = finder.castView(view, R.id.fragment_hour_sku_detail_top_red_package_iv, "field 'redPackageLineImage'");
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_red_package_tv, "field 'redPackageLineTv'");
    target.redPackageLineTv = finder.castView(view, R.id.fragment_hour_sku_detail_top_red_package_tv, "field 'redPackageLineTv'");
    // The layout must give tag_ico_list_ll exactly one child, because the fragment adds tag icons
    // only while its child count is 1.
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_top_tag_ico_list, "field 'tag_ico_list_ll'");
    target.tag_ico_list_ll = finder.castView(view, R.id.fragment_hour_sku_detail_top_tag_ico_list, "field 'tag_ico_list_ll'");
  }

  /**
   * Clears every field set in bind, so the fragment keeps no references to views of a layout that
   * has been torn down. It must list the same 29 fields; a field left out would keep a stale view
   * reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.convenientBannerLine = null;
    target.convenientBanner = null;
    target.bannerIndexLine = null;
    target.bannerIndex1 = null;
    target.bannerIndex2 = null;
    target.promote_iv = null;
    target.title1 = null;
    target.title2 = null;
    target.price = null;
    target.specification = null;
    target.tagLine = null;
    target.descriptionLine = null;
    target.desciptionTitle = null;
    target.desciptionIco = null;
    target.desciption = null;
    target.tip = null;
    target.tipList = null;
    target.recommendProductTile = null;
    target.recommendProductList = null;
    target.tipLine = null;
    target.recommendLine = null;
    target.scrollViewLine = null;
    target.dropIcon = null;
    target.dropTv = null;
    target.redPackageLine = null;
    target.redPackageLineImage = null;
    target.redPackageLineTv = null;
    target.tag_ico_list_ll = null;
  }
}
