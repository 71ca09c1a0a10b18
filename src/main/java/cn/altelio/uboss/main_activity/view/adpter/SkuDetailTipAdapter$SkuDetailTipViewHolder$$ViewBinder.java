/*
 * Binds the tip TextView into SkuDetailTipViewHolder.tipTv by resource id, failing with the field
 * name if the layout lacks it or it is not a TextView, and clears the field on unbind.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class SkuDetailTipAdapter$SkuDetailTipViewHolder$$ViewBinder<T extends SkuDetailTipAdapter.SkuDetailTipViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sku_detail_tip_tv, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.item_sku_detail_tip_tv, "field 'tipTv'");
  }

  @Override public void unbind(T target) {
    target.tipTv = null;
  }
}
