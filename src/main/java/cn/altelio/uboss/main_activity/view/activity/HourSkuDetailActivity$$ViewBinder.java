/*
 * Connects the views of HourSkuDetailActivity's layout to the activity's fields and click handlers
 * through ButterKnife. bind looks up each view by id in source, casts it to the field's type and
 * stores it on the target. Five of those views also get a click listener built from this binder
 * and the target. unbind sets all seventeen view fields back to null, so bind must run before
 * anything reads a field, and unbind only after the target stops using them.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.BannerCycleView;

/**
 * The type parameter is bounded by HourSkuDetailActivity, so the same bindings also serve
 * subclasses of the activity.
 */
public class HourSkuDetailActivity$$ViewBinder<T extends HourSkuDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Views are bound in layout-id order, and a missing or mistyped view stops binding at that
     * point with an exception. Fields after it then stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This local is reused for every view that also gets a listener, so the listener goes on
        // the same instance that was just cast into the field.
        View view;
        // findRequiredView throws when the id is not found in source, and its message includes
        // this description string. The string names both the field and grayViewOnclik, so a
        // failure points at both.
        view = (View) finder.findRequiredView(source,

                R.id.detail_fruit_total_view, "field 'detail_fruit_total_view' and method 'grayViewOnclik'");

        // castView reports a wrong view type with the same kind of description, here naming only
        // the field.
        target.detail_fruit_total_view = (RelativeLayout) finder.castView(view,

                R.id.detail_fruit_total_view, "field 'detail_fruit_total_view'");

        // The listener is set after the field is assigned and is given both this binder and the
        // target.
        view.setOnClickListener(new TotalViewClickListener(this, target));

        // The description names the contentview handler that goes with this panel.
        view = (View) finder.findRequiredView(source, R.id.detail_fruit_total, "field 'detail_fruit_total' and method 'contentview'");

        target.detail_fruit_total = (LinearLayout) finder.castView(view, R.id.detail_fruit_total, "field 'detail_fruit_total'");

        view.setOnClickListener(new ContentViewClickListener(this, target));

        // Views without a handler are found and cast in one expression because nothing else needs
        // the intermediate view.
        target.item_gridview = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_gridview, "field 'item_gridview'"), R.id.item_gridview, "field 'item_gridview'");

        target.mGoodPromote_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_promote_iv, "field 'mGoodPromote_iv'"), R.id.detail_fruit_promote_iv, "field 'mGoodPromote_iv'");

        target.mGoodFruit_BannerView = (BannerCycleView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_banner_cycleview, "field 'mGoodFruit_BannerView'"), R.id.detail_fruit_banner_cycleview, "field 'mGoodFruit_BannerView'");

        target.mGoodFruit_Banner_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_banner_no_iv, "field 'mGoodFruit_Banner_iv'"), R.id.detail_fruit_banner_no_iv, "field 'mGoodFruit_Banner_iv'");

        view = (View) finder.findRequiredView(source, R.id.detail_fruit_delect_iv, "field 'mGoodDelect_iv' and method 'delectOnClick'");

        target.mGoodDelect_iv = (ImageView) finder.castView(view, R.id.detail_fruit_delect_iv, "field 'mGoodDelect_iv'");

        // The close button's listener is built the same way as the other listeners.
        view.setOnClickListener(new DelectClickListener(this, target));

        target.mGoodName_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_name_title_tv, "field 'mGoodName_tv'"), R.id.detail_fruit_name_title_tv, "field 'mGoodName_tv'");

        target.mGoodAbstract_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_abstract_title_tv, "field 'mGoodAbstract_tv'"), R.id.detail_fruit_abstract_title_tv, "field 'mGoodAbstract_tv'");

        target.mGoodPrice_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_prices_tv, "field 'mGoodPrice_tv'"), R.id.detail_fruit_prices_tv, "field 'mGoodPrice_tv'");

        target.mGoodPriceLable_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_prices_label_tv, "field 'mGoodPriceLable_tv'"), R.id.detail_fruit_prices_label_tv, "field 'mGoodPriceLable_tv'");

        target.mGoodOldPrice_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_old_prices_tv, "field 'mGoodOldPrice_tv'"), R.id.detail_fruit_old_prices_tv, "field 'mGoodOldPrice_tv'");

        view = (View) finder.findRequiredView(source, R.id.detail_fruit_number_add_iv, "field 'mGoodAddNum_iv' and method 'addOneGood'");

        target.mGoodAddNum_iv = (ImageView) finder.castView(view, R.id.detail_fruit_number_add_iv, "field 'mGoodAddNum_iv'");

        // The add and reduce buttons each get their own listener class, so their clicks stay
        // separate.
        view.setOnClickListener(new AddGoodClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.detail_fruit_number_reduce_iv, "field 'mGoodReduce_iv' and method 'reduceOneGood'");

        target.mGoodReduce_iv = (ImageView) finder.castView(view, R.id.detail_fruit_number_reduce_iv, "field 'mGoodReduce_iv'");

        view.setOnClickListener(new ReduceGoodClickListener(this, target));

        target.mGoodNum_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_show_number_tv, "field 'mGoodNum_tv'"), R.id.detail_fruit_show_number_tv, "field 'mGoodNum_tv'");

        target.mBotton_line_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_botton_line_rel, "field 'mBotton_line_rel'"), R.id.detail_fruit_botton_line_rel, "field 'mBotton_line_rel'");

        target.mBottom_delivery_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_fruit_bottom_delivery_time_tv, "field 'mBottom_delivery_time'"), R.id.detail_fruit_bottom_delivery_time_tv, "field 'mBottom_delivery_time'");

    }

    @Override
    public void unbind(T target) {
        target.detail_fruit_total_view = null;
        target.detail_fruit_total = null;
        target.item_gridview = null;
        target.mGoodPromote_iv = null;
        target.mGoodFruit_BannerView = null;
        target.mGoodFruit_Banner_iv = null;
        target.mGoodDelect_iv = null;
        target.mGoodName_tv = null;
        target.mGoodAbstract_tv = null;
        target.mGoodPrice_tv = null;
        target.mGoodPriceLable_tv = null;
        target.mGoodOldPrice_tv = null;
        target.mGoodAddNum_iv = null;
        target.mGoodReduce_iv = null;
        target.mGoodNum_tv = null;
        target.mBotton_line_rel = null;
        target.mBottom_delivery_time = null;
    }
}
