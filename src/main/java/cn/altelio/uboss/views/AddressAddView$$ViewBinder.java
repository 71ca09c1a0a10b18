/*
 * Wires AddressAddView's widget fields and click handlers to the views inside its inflated layout.
 * bind looks up each id under source and stores the cast view in the matching target field. For
 * each clickable id it also attaches a DebouncingOnClickListener that forwards the click to the
 * target's handler method, and unbind clears the same fields. ButterKnife.bind(this) in
 * AddressAddView.bindViews reaches this class, so the layout must already be added to the view
 * before that call.
 */
package cn.altelio.uboss.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.altelio.uboss.R;

public class AddressAddView$$ViewBinder<T extends AddressAddView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent under source and puts the quoted description
    // in its message, so every id listed here must exist in layout_add_receiver_addrs2.
    view = finder.findRequiredView(source, R.id.add_receiv_addr_top_rel, "field 'add_receiv_top_rel' and method 'onClickTopRel'");
    // castView casts to the field's declared type (RelativeLayout for this one), so a layout view
    // of another type fails at this point instead of at first use.
    target.add_receiv_top_rel = finder.castView(view, R.id.add_receiv_addr_top_rel, "field 'add_receiv_top_rel'");
    // The debouncing wrapper passes the clicked view on to onClickTopRel; the name, phone, city,
    // address and default-phone bindings below follow the same pattern with their own handlers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickTopRel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_name_edit, "field 'input_text_name' and method 'onClickName'");
    target.input_text_name = finder.castView(view, R.id.add_receiv_addr_name_edit, "field 'input_text_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickName(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_phone_edit, "field 'input_text_phone' and method 'onClickPhoneEdit'");
    target.input_text_phone = finder.castView(view, R.id.add_receiv_addr_phone_edit, "field 'input_text_phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPhoneEdit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_city_tv, "field 'input_text_city' and method 'onClickShowSelectCity'");
    target.input_text_city = finder.castView(view, R.id.add_receiv_addr_city_tv, "field 'input_text_city'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickShowSelectCity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_location_edit, "field 'input_text_addr' and method 'onClickAddress'");
    target.input_text_addr = finder.castView(view, R.id.add_receiv_addr_location_edit, "field 'input_text_addr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAddress(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_default_phone_tv, "field 'defaule_phone_tv' and method 'onClickDefaultPhone'");
    target.defaule_phone_tv = finder.castView(view, R.id.add_receiv_default_phone_tv, "field 'defaule_phone_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDefaultPhone(p0);
        }
      });
    // The label grid is bound as a field only; its item clicks are attached later in
    // AddressAddView.setupListeners.
    view = finder.findRequiredView(source, R.id.add_receiv_addr_label_gridview, "field 'mAddr_label_gridview'");
    target.mAddr_label_gridview = finder.castView(view, R.id.add_receiv_addr_label_gridview, "field 'mAddr_label_gridview'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_new_submit_btn, "field 'mReceive_NewSubmit_btn' and method 'onClickSubmitNewAddr'");
    target.mReceive_NewSubmit_btn = finder.castView(view, R.id.add_receiv_addr_new_submit_btn, "field 'mReceive_NewSubmit_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The submit handler takes no argument, so the clicked view p0 is not passed on.
          target.onClickSubmitNewAddr();
        }
      });
    // This and the next four lookups bind fields only, with no click handler; the three
    // city-related text views among them are shown or hidden together by setCityVisiblity.
    view = finder.findRequiredView(source, R.id.add_receiv_addr_relate_addr_tv, "field 'mReceive_releate_title_addr_tv'");
    target.mReceive_releate_title_addr_tv = finder.castView(view, R.id.add_receiv_addr_relate_addr_tv, "field 'mReceive_releate_title_addr_tv'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_remian_space, "field 'remainSpace'");
    target.remainSpace = finder.castView(view, R.id.add_receiv_addr_remian_space, "field 'remainSpace'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_relate_nocity_tv, "field 'mReceive_releate_nocity_tv'");
    target.mReceive_releate_nocity_tv = finder.castView(view, R.id.add_receiv_addr_relate_nocity_tv, "field 'mReceive_releate_nocity_tv'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_relate_havecity_tv, "field 'mReceive_releate_havecity_tv'");
    target.mReceive_releate_havecity_tv = finder.castView(view, R.id.add_receiv_addr_relate_havecity_tv, "field 'mReceive_releate_havecity_tv'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_city_divide_tv, "field 'mReceive_releate_havecity_divide_tv'");
    target.mReceive_releate_havecity_divide_tv = finder.castView(view, R.id.add_receiv_addr_city_divide_tv, "field 'mReceive_releate_havecity_divide_tv'");
    // Only a click handler is bound for this row, with no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.add_receiv_addr_to_relateaddr_line, "method 'onClickShowRelateAddr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickShowRelateAddr(p0);
        }
      });
  }

  /**
   * Sets each of the 13 bound fields back to null; the views and their click listeners are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.add_receiv_top_rel = null;
    target.input_text_name = null;
    target.input_text_phone = null;
    target.input_text_city = null;
    target.input_text_addr = null;
    target.defaule_phone_tv = null;
    target.mAddr_label_gridview = null;
    target.mReceive_NewSubmit_btn = null;
    target.mReceive_releate_title_addr_tv = null;
    target.remainSpace = null;
    target.mReceive_releate_nocity_tv = null;
    target.mReceive_releate_havecity_tv = null;
    target.mReceive_releate_havecity_divide_tv = null;
  }
}
