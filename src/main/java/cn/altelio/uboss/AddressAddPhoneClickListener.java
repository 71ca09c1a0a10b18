/*
 * Forwards clicks to AddressAddActivity.onClickPhoneEdit; ButterKnife's DebouncingOnClickListener
 * drops repeat clicks that arrive before it re-enables clicking.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressAddPhoneClickListener extends DebouncingOnClickListener {
  final AddressAddActivity$$ViewBinder binder;
  final AddressAddActivity activity;

  AddressAddPhoneClickListener(AddressAddActivity$$ViewBinder binder, AddressAddActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickPhoneEdit(view);
  }
}
