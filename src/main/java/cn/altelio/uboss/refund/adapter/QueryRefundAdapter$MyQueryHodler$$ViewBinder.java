/*
 * Binds the seven views of one refund-progress row into a MyQueryHodler and releases them again.
 * bind looks up each id in source through the finder as a required view, casts it to the field's
 * declared type and stores it on target. unbind sets the same seven fields back to null. The
 * quoted field names are only passed to the finder for its error text.
 */
package cn.altelio.uboss.refund.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/** ViewBinder为butterknife 自带工具 。 */
public class QueryRefundAdapter$MyQueryHodler$$ViewBinder<T extends QueryRefundAdapter.MyQueryHodler> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup is required, so a row layout missing one of these seven ids makes ButterKnife
	 * throw instead of leaving a null field. The cast to ImageView or TextView must match the
	 * view's type in the layout.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mLeftTop_iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_left_top_iv, "field 'mLeftTop_iv'"), R.id.item_query_refund_left_top_iv, "field 'mLeftTop_iv'");
		target.mLeftMiddle_iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_left_middle_iv, "field 'mLeftMiddle_iv'"), R.id.item_query_refund_left_middle_iv, "field 'mLeftMiddle_iv'");
		target.mLeftBotton_iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_left_botton_iv, "field 'mLeftBotton_iv'"), R.id.item_query_refund_left_botton_iv, "field 'mLeftBotton_iv'");
		target.mLeftSmall_iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_left_small_iv, "field 'mLeftSmall_iv'"), R.id.item_query_refund_left_small_iv, "field 'mLeftSmall_iv'");
		target.mLeftBig_iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_left_big_iv, "field 'mLeftBig_iv'"), R.id.item_query_refund_left_big_iv, "field 'mLeftBig_iv'");
		target.mRightTitle_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_right_title_tv, "field 'mRightTitle_tv'"), R.id.item_query_refund_right_title_tv, "field 'mRightTitle_tv'");
		target.mRightDate_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_right_date_tv, "field 'mRightDate_tv'"), R.id.item_query_refund_right_date_tv, "field 'mRightDate_tv'");
	}

	@Override public void unbind(T target) {
		target.mLeftTop_iv = null;
		target.mLeftMiddle_iv = null;
		target.mLeftBotton_iv = null;
		target.mLeftSmall_iv = null;
		target.mLeftBig_iv = null;
		target.mRightTitle_tv = null;
		target.mRightDate_tv = null;
	}
}
