/*
 * Connects each view field of V3_HourSkuDetailActivity to the view with its resource id in the
 * inflated layout, and later clears those same fields. bind goes through the ids one after
 * another. For each id it asks the finder for a view that must exist, then casts it to the type of
 * the field it is assigned to. unbind sets each of those fields back to null in the same order, so
 * the activity stops holding references to its views. bind only works once the layout has been set
 * on source. Any field added to bind needs its matching null in unbind.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/**
 * T is bounded by the activity type so target's fields can be assigned directly. Those fields have
 * no access modifier, which is why this class has to sit in the activity's own package.
 */
public class V3_HourSkuDetailActivity$$ViewBinder<T extends cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree the finder searches. The quoted "field '...'" string
   * names the target field in the error ButterKnife raises when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It holds each found view only until castView has
    // converted it for the field assignment.
    View view;
    // findRequiredView throws when no view has the id. Because the lookups run in order, one
    // missing id aborts bind and leaves every later field unassigned.
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_back, "field 'mBack_iv'");
    // castView's result type is inferred from the field it is assigned to, here an ImageView. A
    // view of another class in the layout fails at this point rather than on first use.
    target.mBack_iv = finder.castView(view, R.id.v3_hour_sku_detail_back, "field 'mBack_iv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.v3_hour_sku_detail_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_banner_line, "field 'convenientBannerLine'");
    target.convenientBannerLine = finder.castView(view, R.id.v3_hour_sku_detail_banner_line, "field 'convenientBannerLine'");
    // The banner view must be a ConvenientBanner, because the activity calls setPages,
    // startTurning and setCanLoop on it directly.
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.v3_hour_sku_detail_banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_banner_index_line, "field 'bannerIndexLine'");
    target.bannerIndexLine = finder.castView(view, R.id.v3_hour_sku_detail_banner_index_line, "field 'bannerIndexLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_banner_index1, "field 'bannerIndex1'");
    target.bannerIndex1 = finder.castView(view, R.id.v3_hour_sku_detail_banner_index1, "field 'bannerIndex1'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_banner_index2, "field 'bannerIndex2'");
    target.bannerIndex2 = finder.castView(view, R.id.v3_hour_sku_detail_banner_index2, "field 'bannerIndex2'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_promote_iv, "field 'promote_iv'");
    target.promote_iv = finder.castView(view, R.id.v3_hour_sku_detail_promote_iv, "field 'promote_iv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title1_tv, "field 'title1'");
    target.title1 = finder.castView(view, R.id.v3_hour_sku_detail_title1_tv, "field 'title1'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title2_tv, "field 'title2'");
    target.title2 = finder.castView(view, R.id.v3_hour_sku_detail_title2_tv, "field 'title2'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_price, "field 'price'");
    target.price = finder.castView(view, R.id.v3_hour_sku_detail_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_specification, "field 'specification'");
    target.specification = finder.castView(view, R.id.v3_hour_sku_detail_specification, "field 'specification'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_tag_line, "field 'tagLine'");
    target.tagLine = finder.castView(view, R.id.v3_hour_sku_detail_tag_line, "field 'tagLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_red_package_line, "field 'redPackageLine'");
    target.redPackageLine = finder.castView(view, R.id.v3_hour_sku_detail_red_package_line, "field 'redPackageLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_red_package_iv, "field 'redPackageLineImage'");
    target.redPackageLineImage = finder.castView(view, R.id.v3_hour_sku_detail_red_package_iv, "field 'redPackageLineImage'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_red_package_tv, "field 'redPackageLineTv'");
    target.redPackageLineTv = finder.castView(view, R.id.v3_hour_sku_detail_red_package_tv, "field 'redPackageLineTv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_tag_ico_list, "field 'tag_ico_list_ll'");
    target.tag_ico_list_ll = finder.castView(view, R.id.v3_hour_sku_detail_tag_ico_list, "field 'tag_ico_list_ll'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.v3_hour_sku_detail_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_share_ico, "field 'shareIco'");
    target.shareIco = finder.castView(view, R.id.v3_hour_sku_detail_share_ico, "field 'shareIco'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_share_placard_view, "field 'shareSkuPlacardView'");
    target.shareSkuPlacardView = finder.castView(view, R.id.v3_hour_sku_detail_share_placard_view, "field 'shareSkuPlacardView'");
    // This container is the first marker that updateTabByScroll tests for visibility when choosing
    // which title tab to highlight.
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_goods_first_line, "field 'mSkuDetailGoodsFirst_line'");
    target.mSkuDetailGoodsFirst_line = finder.castView(view, R.id.v3_hour_sku_detail_goods_first_line, "field 'mSkuDetailGoodsFirst_line'");
    // The title bar is faded by setTitleAlpha and used as the reference area in isViewInside, so
    // it must be bound before any scroll callback runs.
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_titleLine, "field 'titile_line'");
    target.titile_line = finder.castView(view, R.id.v3_hour_sku_detail_titleLine, "field 'titile_line'");
    // The three tab containers, their labels and their indicator images bound below are the nine
    // views that updateTitleTab recolours and that refreshDescription and refreshRecommend hide or
    // show.
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_0_rel, "field 'titile_0_rel'");
    target.titile_0_rel = finder.castView(view, R.id.v3_hour_sku_detail_title_0_rel, "field 'titile_0_rel'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_1_rel, "field 'titile_1_rel'");
    target.titile_1_rel = finder.castView(view, R.id.v3_hour_sku_detail_title_1_rel, "field 'titile_1_rel'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_2_rel, "field 'titile_2_rel'");
    target.titile_2_rel = finder.castView(view, R.id.v3_hour_sku_detail_title_2_rel, "field 'titile_2_rel'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_0_tv, "field 'title_0_tv'");
    target.title_0_tv = finder.castView(view, R.id.v3_hour_sku_detail_title_0_tv, "field 'title_0_tv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_1_tv, "field 'title_1_tv'");
    target.title_1_tv = finder.castView(view, R.id.v3_hour_sku_detail_title_1_tv, "field 'title_1_tv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_2_tv, "field 'title_2_tv'");
    target.title_2_tv = finder.castView(view, R.id.v3_hour_sku_detail_title_2_tv, "field 'title_2_tv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_botton_0_iv, "field 'title_indicat_0_iv'");
    target.title_indicat_0_iv = finder.castView(view, R.id.v3_hour_sku_detail_title_botton_0_iv, "field 'title_indicat_0_iv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_botton_1_iv, "field 'title_indicat_1_iv'");
    target.title_indicat_1_iv = finder.castView(view, R.id.v3_hour_sku_detail_title_botton_1_iv, "field 'title_indicat_1_iv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_title_botton_2_iv, "field 'title_indicat_2_iv'");
    target.title_indicat_2_iv = finder.castView(view, R.id.v3_hour_sku_detail_title_botton_2_iv, "field 'title_indicat_2_iv'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_cart_num_line, "field 'cartNumLine'");
    target.cartNumLine = finder.castView(view, R.id.v3_hour_sku_detail_cart_num_line, "field 'cartNumLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_cart_num_tv, "field 'cartNum'");
    target.cartNum = finder.castView(view, R.id.v3_hour_sku_detail_cart_num_tv, "field 'cartNum'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_add, "field 'add'");
    target.add = finder.castView(view, R.id.v3_hour_sku_detail_add, "field 'add'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_cart_icon, "field 'cartIco'");
    target.cartIco = finder.castView(view, R.id.v3_hour_sku_detail_cart_icon, "field 'cartIco'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_desciption_line, "field 'descriptionLine'");
    target.descriptionLine = finder.castView(view, R.id.v3_hour_sku_detail_desciption_line, "field 'descriptionLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_desciption_ico, "field 'desciptionIco'");
    target.desciptionIco = finder.castView(view, R.id.v3_hour_sku_detail_desciption_ico, "field 'desciptionIco'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_desciption_title, "field 'desciptionTitle'");
    target.desciptionTitle = finder.castView(view, R.id.v3_hour_sku_detail_desciption_title, "field 'desciptionTitle'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_desciption, "field 'desciption'");
    target.desciption = finder.castView(view, R.id.v3_hour_sku_detail_desciption, "field 'desciption'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_tip_line, "field 'tipLine'");
    target.tipLine = finder.castView(view, R.id.v3_hour_sku_detail_tip_line, "field 'tipLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.v3_hour_sku_detail_tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_tipList, "field 'tipList'");
    target.tipList = finder.castView(view, R.id.v3_hour_sku_detail_tipList, "field 'tipList'");
    // scrollViewLine is the description, tips and images section. Both updateTabByScroll and
    // refreshDescription depend on its visibility.
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_scroll_tip_line, "field 'scrollViewLine'");
    target.scrollViewLine = finder.castView(view, R.id.v3_hour_sku_detail_scroll_tip_line, "field 'scrollViewLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_drop_top_view, "field 'dropTopView'");
    target.dropTopView = finder.castView(view, R.id.v3_hour_sku_detail_drop_top_view, "field 'dropTopView'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_drop_line, "field 'dropLine'");
    target.dropLine = finder.castView(view, R.id.v3_hour_sku_detail_drop_line, "field 'dropLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_drop_tv, "field 'dropTv'");
    target.dropTv = finder.castView(view, R.id.v3_hour_sku_detail_drop_tv, "field 'dropTv'");
    // This RecyclerView receives the detail-image adapter in initAdapters. It must be bound before
    // initView's initAdapters call, which ButterKnife.bind at the start of initView guarantees.
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_recyclerview, "field 'skuDetailImgsRecyclerView'");
    target.skuDetailImgsRecyclerView = finder.castView(view, R.id.v3_hour_sku_detail_recyclerview, "field 'skuDetailImgsRecyclerView'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_recommend_product_line, "field 'recommendLine'");
    target.recommendLine = finder.castView(view, R.id.v3_hour_sku_detail_recommend_product_line, "field 'recommendLine'");
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_recommend_product_title, "field 'recommendProductTile'");
    target.recommendProductTile = finder.castView(view, R.id.v3_hour_sku_detail_recommend_product_title, "field 'recommendProductTile'");
    // The last binding is the recommendation grid. After a successful bind every field from
    // mBack_iv down to this one is non-null.
    view = finder.findRequiredView(source, R.id.v3_hour_sku_detail_recommend_product_list, "field 'recommendProductList'");
    target.recommendProductList = finder.castView(view, R.id.v3_hour_sku_detail_recommend_product_list, "field 'recommendProductList'");
  }

  /**
   * unbind nulls exactly the fields bind assigned and touches no other state of the activity, such
   * as adapters, the presenter or productDetail. Activity code that reaches a view field after
   * this call gets null.
   */
  @Override public void unbind(T target) {
    target.mBack_iv = null;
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
    target.redPackageLine = null;
    target.redPackageLineImage = null;
    target.redPackageLineTv = null;
    target.tag_ico_list_ll = null;
    target.emptyView = null;
    target.shareIco = null;
    target.shareSkuPlacardView = null;
    target.mSkuDetailGoodsFirst_line = null;
    target.titile_line = null;
    target.titile_0_rel = null;
    target.titile_1_rel = null;
    target.titile_2_rel = null;
    target.title_0_tv = null;
    target.title_1_tv = null;
    target.title_2_tv = null;
    target.title_indicat_0_iv = null;
    target.title_indicat_1_iv = null;
    target.title_indicat_2_iv = null;
    target.cartNumLine = null;
    target.cartNum = null;
    target.add = null;
    target.cartIco = null;
    target.descriptionLine = null;
    target.desciptionIco = null;
    target.desciptionTitle = null;
    target.desciption = null;
    target.tipLine = null;
    target.tip = null;
    target.tipList = null;
    target.scrollViewLine = null;
    target.dropTopView = null;
    target.dropLine = null;
    target.dropTv = null;
    target.skuDetailImgsRecyclerView = null;
    target.recommendLine = null;
    target.recommendProductTile = null;
    target.recommendProductList = null;
  }
}
