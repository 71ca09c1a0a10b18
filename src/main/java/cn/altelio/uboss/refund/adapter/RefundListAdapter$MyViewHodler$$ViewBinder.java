/*
 * Binds the three views of one refund list cell into a MyViewHodler and clears them again: the
 * product image, the marker image and the title. Each id is looked up in source as a required view
 * and cast to the field's type, so a missing id fails at bind time. unbind nulls all three fields.
 */
package cn.altelio.uboss.refund.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/** ViewBinder为butterknife 自带工具 。 */
public class RefundListAdapter$MyViewHodler$$ViewBinder<T extends RefundListAdapter.MyViewHodler> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mItemRefundList_iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_refund_list_img_iv, "field 'mItemRefundList_iv'"), R.id.item_refund_list_img_iv, "field 'mItemRefundList_iv'");
		target.mItemRefundListAlph_iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_refund_list_img_alph_iv, "field 'mItemRefundListAlph_iv'"), R.id.item_refund_list_img_alph_iv, "field 'mItemRefundListAlph_iv'");
		target.mItemRefundList_title_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_refund_list_title_iv, "field 'mItemRefundList_title_tv'"), R.id.item_refund_list_title_iv, "field 'mItemRefundList_title_tv'");
	}

	@Override public void unbind(T target) {
		target.mItemRefundList_iv = null;
		target.mItemRefundListAlph_iv = null;
		target.mItemRefundList_title_tv = null;
	}
}
