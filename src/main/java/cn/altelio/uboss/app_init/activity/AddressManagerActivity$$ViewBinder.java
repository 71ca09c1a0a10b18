/*
 * Connects AddressManagerActivity's list, title and bottom "add" views to their layout ids for
 * ButterKnife. bind finds each required view in source and casts it into the matching target
 * field. The quoted field name passed with each lookup is used in the error raised when a view is
 * missing.
 */
package cn.altelio.uboss.app_init.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manager_address_add_list_lv, "field 'lvAddrsList'");
    target.lvAddrsList = finder.castView(view, R.id.manager_address_add_list_lv, "field 'lvAddrsList'");
    view = finder.findRequiredView(source, R.id.manager_address_title, "field 'altelioTitleView'");
    target.altelioTitleView = finder.castView(view, R.id.manager_address_title, "field 'altelioTitleView'");
    view = finder.findRequiredView(source, R.id.manager_address_add_address_bottom_line, "field 'botton_add_address_line'");
    target.botton_add_address_line = finder.castView(view, R.id.manager_address_add_address_bottom_line, "field 'botton_add_address_line'");
  }

  /**
   * Clears exactly the fields bind sets, so a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.lvAddrsList = null;
    target.altelioTitleView = null;
    target.botton_add_address_line = null;
  }
}
