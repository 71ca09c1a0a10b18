/*
 * View binder for OrderTrackListAdapter.ViewHolder in the Butter Knife style. bind finds each
 * required child of the row by id and assigns it to the matching holder field, and unbind clears
 * those fields.
 */
package cn.altelio.uboss.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.CircleView;

public class OrderTrackListAdapter$ViewHolder$$ViewBinder<T extends OrderTrackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the row layout lacks the id, so
    // a layout change surfaces here rather than as a later null.
    view = finder.findRequiredView(source, R.id.item_order_track_circle, "field 'circleView'");
    target.circleView = finder.castView(view, R.id.item_order_track_circle, "field 'circleView'");
    view = finder.findRequiredView(source, R.id.item_order_track_msg1, "field 'msg1'");
    target.msg1 = finder.castView(view, R.id.item_order_track_msg1, "field 'msg1'");
    view = finder.findRequiredView(source, R.id.item_order_track_msg2, "field 'msg2'");
    target.msg2 = finder.castView(view, R.id.item_order_track_msg2, "field 'msg2'");
    view = finder.findRequiredView(source, R.id.item_order_track_line1, "field 'line1'");
    // The two connector lines are plain Views, so they are stored without a cast.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.item_order_track_line2, "field 'line2'");
    target.line2 = view;
  }

  /**
   * Clearing the fields releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.circleView = null;
    target.msg1 = null;
    target.msg2 = null;
    target.line1 = null;
    target.line2 = null;
  }
}
