/*
 * Debounced click listener that forwards a click on the top area of the address-add screen to
 * AddressAddActivity.onClickTopRel, passing the clicked view along.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressAddTopClickListener extends DebouncingOnClickListener {
  final AddressAddActivity$$ViewBinder binder;
  final AddressAddActivity activity;

  AddressAddTopClickListener(AddressAddActivity$$ViewBinder binder, AddressAddActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickTopRel(view);
  }
}
