/*
 * Fills and clears the view fields of a SearchQueryGoodsAdapter row holder. bind looks up each of
 * the twenty fields by its resource id inside source, casts it to the field's declared type and
 * stores it on the target; unbind sets the same twenty fields back to null. The holder's
 * constructor triggers bind through ButterKnife.bind, so every field is set before the adapter
 * binds any data. A row layout lacking any of these ids fails at that point rather than later with
 * a null field.
 */
package cn.altelio.uboss.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/**
 * The type bound T lets one binder serve the holder or any subclass of it.
 */
public class SearchQueryGoodsAdapter$MyViewHodle$$ViewBinder<T extends SearchQueryGoodsAdapter.MyViewHodle> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines repeats one pattern: findRequiredView throws with the quoted field text
     * if the id is absent, and castView throws if the view is not of the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the view from find to cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_gridview, "field 'totalview'");
        target.totalview = finder.<RelativeLayout>castView(view, R.id.search_query_goods_item_gridview, "field 'totalview'");
        // mRecomm_iv shows promote_img, and it is hidden when promote is 0 or that image is empty.
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_recomm_iv, "field 'mRecomm_iv'");
        target.mRecomm_iv = finder.<ImageView>castView(view, R.id.search_query_goods_item_one_recomm_iv, "field 'mRecomm_iv'");
        // The reduce and add controls come in pairs: a RelativeLayout that the adapter gives a
        // click listener, and an ImageView that shows the themed icon.
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_number_reduce_iv_click, "field 'reduce_Num_iv_click'");
        target.reduce_Num_iv_click = finder.<RelativeLayout>castView(view, R.id.search_query_goods_item_one_number_reduce_iv_click, "field 'reduce_Num_iv_click'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_number_add_iv_click, "field 'add_Num_iv_click'");
        target.add_Num_iv_click = finder.<RelativeLayout>castView(view, R.id.search_query_goods_item_one_number_add_iv_click, "field 'add_Num_iv_click'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_number_reduce_iv, "field 'reduce_Num_iv'");
        target.reduce_Num_iv = finder.<ImageView>castView(view, R.id.search_query_goods_item_one_number_reduce_iv, "field 'reduce_Num_iv'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_number_add_iv, "field 'add_Num_iv'");
        target.add_Num_iv = finder.<ImageView>castView(view, R.id.search_query_goods_item_one_number_add_iv, "field 'add_Num_iv'");
        // mAds_iv holds the main product image; GoodsAddClickListener reads its window location as
        // the start point for addToCart.
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_ads_iv, "field 'mAds_iv'");
        target.mAds_iv = finder.<ImageView>castView(view, R.id.search_query_goods_item_one_ads_iv, "field 'mAds_iv'");
        // good_Num_tv shows the goods_number count whenever the add/reduce group is visible.
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_number_tv, "field 'good_Num_tv'");
        target.good_Num_tv = finder.<TextView>castView(view, R.id.search_query_goods_item_one_number_tv, "field 'good_Num_tv'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_name_tv, "field 'mName_tv'");
        target.mName_tv = finder.<TextView>castView(view, R.id.search_query_goods_item_one_name_tv, "field 'mName_tv'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_title_tv, "field 'mTitle_tv'");
        target.mTitle_tv = finder.<TextView>castView(view, R.id.search_query_goods_item_title_tv, "field 'mTitle_tv'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_prices_tv, "field 'mPrices_tv'");
        target.mPrices_tv = finder.<TextView>castView(view, R.id.search_query_goods_item_prices_tv, "field 'mPrices_tv'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_old_money_tv, "field 'mOldMoney_tv'");
        target.mOldMoney_tv = finder.<TextView>castView(view, R.id.search_query_goods_item_one_old_money_tv, "field 'mOldMoney_tv'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_second_title_tv, "field 'second_title'");
        target.second_title = finder.<TextView>castView(view, R.id.search_query_goods_item_second_title_tv, "field 'second_title'");
        // sku_view is the whole-row target that the adapter gives a ProductDetailClickListener.
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_view, "field 'sku_view'");
        target.sku_view = finder.<LinearLayout>castView(view, R.id.search_query_goods_item_view, "field 'sku_view'");
        // Both add_good_for_first and add_good_for_first_tv are cast to ImageView; the adapter
        // loads themed icons into each and toggles them against add_reduce_goods_total_view.
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_add_for_first, "field 'add_good_for_first'");
        target.add_good_for_first = finder.<ImageView>castView(view, R.id.search_query_goods_item_add_for_first, "field 'add_good_for_first'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_add_for_first_iv, "field 'add_good_for_first_tv'");
        target.add_good_for_first_tv = finder.<ImageView>castView(view, R.id.search_query_goods_item_add_for_first_iv, "field 'add_good_for_first_tv'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_add_reduce_view, "field 'add_reduce_goods_total_view'");
        target.add_reduce_goods_total_view = finder.<LinearLayout>castView(view, R.id.search_query_goods_item_add_reduce_view, "field 'add_reduce_goods_total_view'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_one_butn_lin, "field 'search_query_goods_item_one_butn_lin'");
        target.search_query_goods_item_one_butn_lin = finder.<LinearLayout>castView(view, R.id.search_query_goods_item_one_butn_lin, "field 'search_query_goods_item_one_butn_lin'");
        // Only the first tag image has a field, so extra entries in tag_ico_list are not
        // displayed.
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_tag_ico_list, "field 'tag_ico_list_line'");
        target.tag_ico_list_line = finder.<LinearLayout>castView(view, R.id.search_query_goods_item_tag_ico_list, "field 'tag_ico_list_line'");
        view = (View) finder.findRequiredView(source, R.id.search_query_goods_item_tag_ico_iv1, "field 'tag_ico_iv1'");
        target.tag_ico_iv1 = finder.<ImageView>castView(view, R.id.search_query_goods_item_tag_ico_iv1, "field 'tag_ico_iv1'");
    }

    /**
     * Clearing each field drops the holder's references to the row's views; any field added to
     * bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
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
        target.search_query_goods_item_one_butn_lin = null;
        target.tag_ico_list_line = null;
        target.tag_ico_iv1 = null;
    }
}
