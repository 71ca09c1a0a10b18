/*
 * Binds three views from the fragment layout to fields of the target fragment and wires the reload
 * button to its reload method. bind looks each view up by resource id and casts it to the field's
 * type; unbind clears the same three fields.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class HourItemFragment$$ViewBinder<T extends HourItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.altelio.uboss.R.id.fragment_hour_item_skus_list, "field 'customListView'");
    target.customListView = finder.castView(view, cn.altelio.uboss.R.id.fragment_hour_item_skus_list, "field 'customListView'");
    view = finder.findRequiredView(source, cn.altelio.uboss.R.id.hint_no_network_ll, "field 'no_net_view'");
    target.no_net_view = finder.castView(view, cn.altelio.uboss.R.id.hint_no_network_ll, "field 'no_net_view'");
    view = finder.findRequiredView(source, cn.altelio.uboss.R.id.tlMain2, "field 'tlMain2'");
    target.tlMain2 = finder.castView(view, cn.altelio.uboss.R.id.tlMain2, "field 'tlMain2'");
    // The reload button gets no field; a debouncing listener forwards its click to target.reload,
    // so rapid repeated taps are collapsed.
    view = finder.findRequiredView(source, cn.altelio.uboss.R.id.hint_reload_button, "method 'reload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.reload(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; the click listener stays on the view.
    target.customListView = null;
    target.no_net_view = null;
    target.tlMain2 = null;
  }
}
