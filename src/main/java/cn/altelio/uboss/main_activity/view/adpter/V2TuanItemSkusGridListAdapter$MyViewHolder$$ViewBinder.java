/*
 * Wires the adapter's grid-cell holder to its layout: bind looks up each of the eight required
 * views by id in the source, casts it to the field's declared type and stores it on the target,
 * and unbind clears those same eight fields. The quoted field names only feed the finder's error
 * messages when a required view is absent or has the wrong type.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class V2TuanItemSkusGridListAdapter$MyViewHolder$$ViewBinder<T extends V2TuanItemSkusGridListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup is paired with a cast on the same id, in a fixed order; a required view that is
	 * missing raises an error at that field, so later fields stay unset.
	 */
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.pt_item_pintuan_ll, "field 'item_pintuan'");
		target.item_pintuan = finder.castView(view, R.id.pt_item_pintuan_ll, "field 'item_pintuan'");
		view = finder.findRequiredView(source, R.id.pt_item_image_iv, "field 'image'");
		target.image = finder.castView(view, R.id.pt_item_image_iv, "field 'image'");
		view = finder.findRequiredView(source, R.id.pt_item_promote_img_iv, "field 'promote_img'");
		target.promote_img = finder.castView(view, R.id.pt_item_promote_img_iv, "field 'promote_img'");
		view = finder.findRequiredView(source, R.id.pt_item_title_tv, "field 'title'");
		target.title = finder.castView(view, R.id.pt_item_title_tv, "field 'title'");
		view = finder.findRequiredView(source, R.id.pt_item_sold_out_tv, "field 'sold_out'");
		target.sold_out = finder.castView(view, R.id.pt_item_sold_out_tv, "field 'sold_out'");
		view = finder.findRequiredView(source, R.id.pt_item_tuan_price_tag_tv, "field 'tuan_price_tag'");
		target.tuan_price_tag = finder.castView(view, R.id.pt_item_tuan_price_tag_tv, "field 'tuan_price_tag'");
		view = finder.findRequiredView(source, R.id.pt_item_tuan_price_tv, "field 'tuan_price'");
		target.tuan_price = finder.castView(view, R.id.pt_item_tuan_price_tv, "field 'tuan_price'");
		view = finder.findRequiredView(source, R.id.pt_item_volume_tv, "field 'volume'");
		target.volume = finder.castView(view, R.id.pt_item_volume_tv, "field 'volume'");
	}

	/**
	 * Drops only the holder's references to the eight views; the views themselves are not changed.
	 */
	@Override public void unbind(T target) {
		target.item_pintuan = null;
		target.image = null;
		target.promote_img = null;
		target.title = null;
		target.sold_out = null;
		target.tuan_price_tag = null;
		target.tuan_price = null;
		target.volume = null;
	}
}
