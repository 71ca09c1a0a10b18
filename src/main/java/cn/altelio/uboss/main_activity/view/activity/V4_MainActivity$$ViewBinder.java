/*
 * Butter Knife binder for V4_MainActivity. bind looks up each required view in the source and
 * casts it into the matching activity field, then attaches a MainReloadClickListener to the reload
 * hint button. unbind nulls the four view fields again.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class V4_MainActivity$$ViewBinder<T extends V4_MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent from the inflated layout, so every id here must
    // exist in the activity's layout; the quoted string names the field in that error.
    target.mainBottomTabView = finder.castView((View) finder.findRequiredView(source, R.id.main_activity_bottom_tab_view, "field 'mainBottomTabView'"), R.id.main_activity_bottom_tab_view, "field 'mainBottomTabView'");
    target.hint_no_network_ll = finder.castView((View) finder.findRequiredView(source, R.id.hint_no_network_ll, "field 'hint_no_network_ll'"), R.id.hint_no_network_ll, "field 'hint_no_network_ll'");
    target.jsWebView = finder.castView((View) finder.findRequiredView(source, R.id.main_activity_webview, "field 'jsWebView'"), R.id.main_activity_webview, "field 'jsWebView'");
    target.cartAddActionAnimationView = finder.castView((View) finder.findRequiredView(source, R.id.main_activity_cart_add_view, "field 'cartAddActionAnimationView'"), R.id.main_activity_cart_add_view, "field 'cartAddActionAnimationView'");
    View view;
    view = finder.findRequiredView(source, R.id.hint_reload_button, "method 'reload'");
    // The button is not kept in a field, so unbind has nothing to clear for it.
    view.setOnClickListener(new MainReloadClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mainBottomTabView = null;
    target.hint_no_network_ll = null;
    target.jsWebView = null;
    target.cartAddActionAnimationView = null;
  }
}
