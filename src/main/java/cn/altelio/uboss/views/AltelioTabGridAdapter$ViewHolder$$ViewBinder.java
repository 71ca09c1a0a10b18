/*
 * Binds the grid tab row holder to its layout. bind looks up the title and underline views, fails
 * if either is absent, and makes a tap on the title call onItemClick; unbind clears both fields.
 */
package cn.altelio.uboss.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.altelio.uboss.R;

public class AltelioTabGridAdapter$ViewHolder$$ViewBinder<T extends AltelioTabGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_view_altelio_tab_grid_view_title, "field 'title' and method 'onItemClick'");
    target.title = finder.castView(view, R.id.item_view_altelio_tab_grid_view_title, "field 'title'");
    // Debouncing filters rapid repeat taps so one touch does not select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    target.line = finder.findRequiredView(source, R.id.item_view_altelio_tab_grid_view_line, "field 'line'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.line = null;
  }
}
