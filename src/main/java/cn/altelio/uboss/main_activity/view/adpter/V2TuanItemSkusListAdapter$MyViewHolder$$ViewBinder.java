/*
 * Fills the view fields of the group-buy row holder through ButterKnife's Finder, and clears them
 * again. bind runs one lookup-then-cast per field, each keyed by a layout id. Every id must exist
 * in the view passed as source, because findRequiredView is used for all of them. unbind nulls
 * exactly the fields that bind set, so the holder drops its references to the row's views.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class V2TuanItemSkusListAdapter$MyViewHolder$$ViewBinder<T extends V2TuanItemSkusListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pt_item_pintuan_ll, "field 'item_pintuan'");
    target.item_pintuan = finder.<LinearLayout>castView(view, R.id.pt_item_pintuan_ll, "field 'item_pintuan'");
    view = finder.findRequiredView(source, R.id.pt_item_image_iv, "field 'image'");
    target.image = finder.<ImageView>castView(view, R.id.pt_item_image_iv, "field 'image'");
    view = finder.findRequiredView(source, R.id.pt_item_promote_img_iv, "field 'promote_img'");
    target.promote_img = finder.<ImageView>castView(view, R.id.pt_item_promote_img_iv, "field 'promote_img'");
    view = finder.findRequiredView(source, R.id.pt_item_title_tv, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.pt_item_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.pt_item_desc_tv, "field 'desc'");
    target.desc = finder.<TextView>castView(view, R.id.pt_item_desc_tv, "field 'desc'");
    view = finder.findRequiredView(source, R.id.pt_item_sold_out_tv, "field 'sold_out'");
    target.sold_out = finder.<TextView>castView(view, R.id.pt_item_sold_out_tv, "field 'sold_out'");
    view = finder.findRequiredView(source, R.id.pt_item_tuan_price_tag_tv, "field 'tuan_price_tag'");
    target.tuan_price_tag = finder.<TextView>castView(view, R.id.pt_item_tuan_price_tag_tv, "field 'tuan_price_tag'");
    view = finder.findRequiredView(source, R.id.pt_item_tuan_price_tv, "field 'tuan_price'");
    target.tuan_price = finder.<TextView>castView(view, R.id.pt_item_tuan_price_tv, "field 'tuan_price'");
    view = finder.findRequiredView(source, R.id.pt_item_volume_tv, "field 'volume'");
    target.volume = finder.<TextView>castView(view, R.id.pt_item_volume_tv, "field 'volume'");
    view = finder.findRequiredView(source, R.id.pt_item_to_tuan_tv, "field 'to_tuan'");
    target.to_tuan = finder.<TextView>castView(view, R.id.pt_item_to_tuan_tv, "field 'to_tuan'");
    // This container holds the brand strip. bindTuanItem shows either it or item_pintuan,
    // depending on the item type.
    view = finder.findRequiredView(source, R.id.pt_item_horizonta_list_ll, "field 'pt_item_horizonta_list_ll'");
    target.pt_item_horizonta_list_ll = finder.<LinearLayout>castView(view, R.id.pt_item_horizonta_list_ll, "field 'pt_item_horizonta_list_ll'");
    view = finder.findRequiredView(source, R.id.pt_item_horizonta_list_image_iv, "field 'brand_image'");
    target.brand_image = finder.<ImageView>castView(view, R.id.pt_item_horizonta_list_image_iv, "field 'brand_image'");
    // hListView is a GridView. setupBrandGrid gives it one column per brand product plus one, and
    // widens it to fit those columns.
    view = finder.findRequiredView(source, R.id.horizon_listview, "field 'hListView'");
    target.hListView = finder.<GridView>castView(view, R.id.horizon_listview, "field 'hListView'");
  }

  @Override
  public void unbind(T target) {
    target.item_pintuan = null;
    target.image = null;
    target.promote_img = null;
    target.title = null;
    target.desc = null;
    target.sold_out = null;
    target.tuan_price_tag = null;
    target.tuan_price = null;
    target.volume = null;
    target.to_tuan = null;
    target.pt_item_horizonta_list_ll = null;
    target.brand_image = null;
    target.hListView = null;
  }
}
