/*
 * Connects the refund product list screen's views to its activity. bind finds the title bar, the
 * grid list and the message text by id in the source, and stores each in its field cast to the
 * field's type. Every id must exist in the layout, since each one is looked up as required.
 */
package cn.altelio.uboss.refund.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.AltelioTitleView;

public class RefundListActivity$$ViewBinder<T extends RefundListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.altelioTitleView = finder.castView((View) finder.findRequiredView(source, R.id.refund_list_title_view, "field 'altelioTitleView'"), R.id.refund_list_title_view, "field 'altelioTitleView'");
    target.mRecycler_view = finder.castView((View) finder.findRequiredView(source, R.id.refund_list_recyclerview, "field 'mRecycler_view'"), R.id.refund_list_recyclerview, "field 'mRecycler_view'");
    target.mMsg_tv = finder.castView((View) finder.findRequiredView(source, R.id.refund_list_msg, "field 'mMsg_tv'"), R.id.refund_list_msg, "field 'mMsg_tv'");
  }

  /**
   * Unbind clears all three references, so the activity holds no views afterwards.
   */
  @Override public void unbind(T target) {
    target.altelioTitleView = null;
    target.mRecycler_view = null;
    target.mMsg_tv = null;
  }
}
