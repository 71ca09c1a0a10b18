/*
 * Binds the image and count views of one refund image row into a MyQueryImageHodler and clears
 * them again. bind fetches each id from source as a required view and casts it to the field's
 * type, so a missing id or a wrong view type fails at bind time. unbind nulls both fields.
 */
package cn.altelio.uboss.refund.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/** ViewBinder为butterknife 自带工具 。 */
public class QueryRefundImagesAdapter$MyQueryImageHodler$$ViewBinder<T extends QueryRefundImagesAdapter.MyQueryImageHodler> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mRefundImages_iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_image_iv, "field 'mRefundImages_iv'"), R.id.item_query_refund_image_iv, "field 'mRefundImages_iv'");
		target.mRefundNumber_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_query_refund_number_tv, "field 'mRefundNumber_tv'"), R.id.item_query_refund_number_tv, "field 'mRefundNumber_tv'");
	}

	@Override public void unbind(T target) {
		target.mRefundImages_iv = null;
		target.mRefundNumber_tv = null;
	}
}
