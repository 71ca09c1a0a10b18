/*
 * Binds and releases the views of TuanItemFragment's layout. bind looks up seven views by resource
 * id in the given source and stores them in the fragment's package-visible fields, and unbind sets
 * the same fields back to null. The generic bound lets one binder serve the fragment and any
 * subclass of it.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

public class TuanItemFragment$$ViewBinder<T extends TuanItemFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // Each lookup uses findRequiredView, which fails with a message naming the field when the
        // id is missing from the layout, so a layout edit that drops one of these ids breaks
        // binding instead of leaving a null field; castView then casts to the field's type and
        // reports the same field name if the view has another class.
        target.altelioProductRecyclerView = (AltelioProductRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_tuan_item_list, "field 'altelioProductRecyclerView'"), R.id.fragment_tuan_item_list, "field 'altelioProductRecyclerView'");
        target.not_goods_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_pintuan_goods_hint, "field 'not_goods_ll'"), R.id.no_pintuan_goods_hint, "field 'not_goods_ll'");
        target.toTop_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_tuan_item_totop_rl, "field 'toTop_rl'"), R.id.fragment_tuan_item_totop_rl, "field 'toTop_rl'");
        target.toTop_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_tuan_item_totop_img, "field 'toTop_img'"), R.id.fragment_tuan_item_totop_img, "field 'toTop_img'");
        target.pintuan_total_sku_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_tuan_item_total_sku_ll, "field 'pintuan_total_sku_ll'"), R.id.fragment_tuan_item_total_sku_ll, "field 'pintuan_total_sku_ll'");
        target.sku_position_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_tuan_item_sku_position_tv, "field 'sku_position_tv'"), R.id.fragment_tuan_item_sku_position_tv, "field 'sku_position_tv'");
        // This counter is the text the fragment fills with the store's SKU total after each
        // successful load.
        target.sku_total_count_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_tuan_item_total_sku_tv, "field 'sku_total_count_tv'"), R.id.fragment_tuan_item_total_sku_tv, "field 'sku_total_count_tv'");
    }

    @Override
    public void unbind(T target)
    {
        // Clears every view reference after the view is gone; the null checks on
        // altelioProductRecyclerView in onResume and in the event handler depend on this.
        target.altelioProductRecyclerView = null;
        target.not_goods_ll = null;
        target.toTop_rl = null;
        target.toTop_img = null;
        target.pintuan_total_sku_ll = null;
        target.sku_position_tv = null;
        target.sku_total_count_tv = null;
    }
}
