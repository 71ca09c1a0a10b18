/*
 * Connects the layout of AddressAddActivity to that activity's fields and click handlers. bind
 * looks up each view by resource id in the given source and casts it into the matching field of
 * the target. For clickable views it also attaches a debouncing listener that forwards to a target
 * method. unbind nulls every field that bind assigned. bind must run after the layout is set and
 * before any field is read, and the target's fields and handlers must be reachable from this
 * package because they are set and called directly.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class AddressAddActivity$$ViewBinder<T extends cn.altelio.uboss.AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, so every setOnClickListener call must directly follow the
   * find it belongs to. findRequiredView throws with the quoted description when an id is absent
   * from the source, so a layout missing any of these ids fails at bind time instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top container's click handler only hides the default phone hint in the activity.
    view = finder.findRequiredView(source, R.id.add_receiv_addr_top_rel, "field 'add_receiv_top_rel' and method 'onClickTopRel'");
    target.add_receiv_top_rel = finder.castView(view, R.id.add_receiv_addr_top_rel, "field 'add_receiv_top_rel'");
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click's
    // dispatch has finished, so a double tap reaches onClickTopRel once; the same pattern repeats
    // for each clickable view below.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickTopRel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_name_edit, "field 'input_text_name' and method 'onClickName'");
    target.input_text_name = finder.castView(view, R.id.add_receiv_addr_name_edit, "field 'input_text_name'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickName(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_phone_edit, "field 'input_text_phone' and method 'onClickPhoneEdit'");
    target.input_text_phone = finder.castView(view, R.id.add_receiv_addr_phone_edit, "field 'input_text_phone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPhoneEdit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_city_tv, "field 'input_text_city' and method 'onClickShowSelectCity'");
    target.input_text_city = finder.castView(view, R.id.add_receiv_addr_city_tv, "field 'input_text_city'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickShowSelectCity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_location_edit, "field 'input_text_addr' and method 'onClickAddress'");
    target.input_text_addr = finder.castView(view, R.id.add_receiv_addr_location_edit, "field 'input_text_addr'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAddress(p0);
        }
      });
    // The default phone hint is both a field and a click target; tapping it lets the activity copy
    // the saved number into the phone field.
    view = finder.findRequiredView(source, R.id.add_receiv_default_phone_tv, "field 'defaule_phone_tv' and method 'onClickDefaultPhone'");
    target.defaule_phone_tv = finder.castView(view, R.id.add_receiv_default_phone_tv, "field 'defaule_phone_tv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDefaultPhone(p0);
        }
      });
    // The label grid gets only a field here; its item clicks are wired by the activity's
    // setListener.
    view = finder.findRequiredView(source, R.id.add_receiv_addr_label_gridview, "field 'mAddr_label_gridview'");
    target.mAddr_label_gridview = finder.castView(view, R.id.add_receiv_addr_label_gridview, "field 'mAddr_label_gridview'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_new_submit_btn, "field 'mReceive_NewSubmit_btn' and method 'onClickSubmitNewAddr'");
    target.mReceive_NewSubmit_btn = finder.castView(view, R.id.add_receiv_addr_new_submit_btn, "field 'mReceive_NewSubmit_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The submit handler takes no view, so the clicked view p0 is not passed on.
          target.onClickSubmitNewAddr();
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_submit_btn_save, "field 'mReceive_Submit_btn_save' and method 'onClickSaveModifyAddr'");
    target.mReceive_Submit_btn_save = finder.castView(view, R.id.add_receiv_addr_submit_btn_save, "field 'mReceive_Submit_btn_save'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSaveModifyAddr(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_receiv_addr_submit_btn_del, "field 'mReceive_Submit_btn_del' and method 'onClickDeleteAddr'");
    target.mReceive_Submit_btn_del = finder.castView(view, R.id.add_receiv_addr_submit_btn_del, "field 'mReceive_Submit_btn_del'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDeleteAddr(p0);
        }
      });
    // The next six views are field-only with no listener; the activity switches the three
    // city-related text views together between the with-city and no-city states.
    view = finder.findRequiredView(source, R.id.add_receiv_addr_relate_addr_tv, "field 'mReceive_releate_title_addr_tv'");
    target.mReceive_releate_title_addr_tv = finder.castView(view, R.id.add_receiv_addr_relate_addr_tv, "field 'mReceive_releate_title_addr_tv'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_remian_space, "field 'remainSpace'");
    target.remainSpace = finder.castView(view, R.id.add_receiv_addr_remian_space, "field 'remainSpace'");
    view = finder.findRequiredView(source, R.id.add_address_title, "field 'altelioTitleView'");
    target.altelioTitleView = finder.castView(view, R.id.add_address_title, "field 'altelioTitleView'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_relate_nocity_tv, "field 'mReceive_releate_nocity_tv'");
    target.mReceive_releate_nocity_tv = finder.castView(view, R.id.add_receiv_addr_relate_nocity_tv, "field 'mReceive_releate_nocity_tv'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_relate_havecity_tv, "field 'mReceive_releate_havecity_tv'");
    target.mReceive_releate_havecity_tv = finder.castView(view, R.id.add_receiv_addr_relate_havecity_tv, "field 'mReceive_releate_havecity_tv'");
    view = finder.findRequiredView(source, R.id.add_receiv_addr_city_divide_tv, "field 'mReceive_releate_havecity_divide_tv'");
    target.mReceive_releate_havecity_divide_tv = finder.castView(view, R.id.add_receiv_addr_city_divide_tv, "field 'mReceive_releate_havecity_divide_tv'");
    // This row is looked up only to attach a listener, so it has no field and nothing for unbind
    // to clear.
    view = finder.findRequiredView(source, R.id.add_receiv_addr_to_relateaddr_line, "method 'onClickShowRelateAddr'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickShowRelateAddr(p0);
        }
      });
  }

  /**
   * Clears each field that bind assigned, sixteen in all; the listeners attached to the views stay
   * in place.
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
    target.mReceive_Submit_btn_save = null;
    target.mReceive_Submit_btn_del = null;
    target.mReceive_releate_title_addr_tv = null;
    target.remainSpace = null;
    target.altelioTitleView = null;
    target.mReceive_releate_nocity_tv = null;
    target.mReceive_releate_havecity_tv = null;
    target.mReceive_releate_havecity_divide_tv = null;
  }
}
