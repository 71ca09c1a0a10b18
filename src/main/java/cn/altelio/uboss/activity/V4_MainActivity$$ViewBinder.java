/*
 * Connects each view field of the main activity to its view. bind looks up every id in the source,
 * requires the view to be present, casts it to the field's type and assigns it. unbind sets the
 * same thirteen fields back to null so the activity no longer holds its views after teardown.
 */
package cn.altelio.uboss.activity;

import android.view.View;

import butterknife.ButterKnife;

public class V4_MainActivity$$ViewBinder<T extends cn.altelio.uboss.activity.V4_MainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is independent of the others, so their order only decides which missing view is
   * reported first. The quoted description names the field in the error raised when a view is
   * absent or cannot be cast to the field's type. Every field here is required, so the layout
   * passed as source must contain all thirteen ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused to hold each looked-up view until it is cast and stored in its field.
    View view;
    view = (View) finder.findRequiredView(source, 2131428143, "field 'shopName'");
    target.shopName = finder.castView(view, 2131428143, "field 'shopName'");
    view = (View) finder.findRequiredView(source, 2131428146, "field 'user'");
    target.user = finder.castView(view, 2131428146, "field 'user'");
    view = (View) finder.findRequiredView(source, 2131428145, "field 'titleTabContent'");
    target.titleTabContent = finder.castView(view, 2131428145, "field 'titleTabContent'");
    view = (View) finder.findRequiredView(source, 2131428144, "field 'titleTabContentText'");
    target.titleTabContentText = finder.castView(view, 2131428144, "field 'titleTabContentText'");
    view = (View) finder.findRequiredView(source, 2131428148, "field 'main_address_ll'");
    target.main_address_ll = finder.castView(view, 2131428148, "field 'main_address_ll'");
    view = (View) finder.findRequiredView(source, 2131428149, "field 'address'");
    target.address = finder.castView(view, 2131428149, "field 'address'");
    view = (View) finder.findRequiredView(source, 2131428150, "field 'mainPager'");
    target.mainPager = finder.castView(view, 2131428150, "field 'mainPager'");
    view = (View) finder.findRequiredView(source, 2131428155, "field 'hint_no_network_ll'");
    target.hint_no_network_ll = finder.castView(view, 2131428155, "field 'hint_no_network_ll'");
    view = (View) finder.findRequiredView(source, 2131428156, "field 'hint_reload_button'");
    target.hint_reload_button = finder.castView(view, 2131428156, "field 'hint_reload_button'");
    view = (View) finder.findRequiredView(source, 2131428151, "field 'hint_no_address_ll'");
    target.hint_no_address_ll = finder.castView(view, 2131428151, "field 'hint_no_address_ll'");
    view = (View) finder.findRequiredView(source, 2131428152, "field 'hint_select_address_btn'");
    target.hint_select_address_btn = finder.castView(view, 2131428152, "field 'hint_select_address_btn'");
    view = (View) finder.findRequiredView(source, 2131428158, "field 'hint_no_uzhanggui_ll'");
    target.hint_no_uzhanggui_ll = finder.castView(view, 2131428158, "field 'hint_no_uzhanggui_ll'");
    view = (View) finder.findRequiredView(source, 2131428147, "field 'main_title'");
    target.main_title = finder.castView(view, 2131428147, "field 'main_title'");
  }

  /**
   * Clears exactly the fields that bind set. After this, any code that still touches those fields
   * on the target sees null.
   */
  @Override
  public void unbind(T target) {

    target.shopName = null;
    target.user = null;
    target.titleTabContent = null;
    target.titleTabContentText = null;
    target.main_address_ll = null;
    target.address = null;
    target.mainPager = null;
    target.hint_no_network_ll = null;
    target.hint_reload_button = null;
    target.hint_no_address_ll = null;
    target.hint_select_address_btn = null;
    target.hint_no_uzhanggui_ll = null;
    target.main_title = null;
  }
}
