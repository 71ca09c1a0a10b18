/*
 * Connects the refund detail screen's views to its activity. bind finds the title bar and the list
 * view by id in the given source, casts each to its field type and stores it in the activity. Both
 * lookups are required, so the layout must contain both ids.
 */
package cn.altelio.uboss.refund.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.AltelioTitleView;

public class QueryRefundDetailActivity$$ViewBinder<T extends QueryRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.altelioTitleView = finder.castView((View) finder.findRequiredView(source, R.id.query_refund_title_view, "field 'altelioTitleView'"), R.id.query_refund_title_view, "field 'altelioTitleView'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.query_refund_recyclerview, "field 'mRecyclerView'"), R.id.query_refund_recyclerview, "field 'mRecyclerView'");
  }

  /**
   * Unbind drops both references, so the activity keeps no views after teardown.
   */
  @Override public void unbind(T target) {
    target.altelioTitleView = null;
    target.mRecyclerView = null;
  }
}
