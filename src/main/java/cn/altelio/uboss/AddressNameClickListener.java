/*
 * Forwards clicks to AddressAddActivity.onClickName with the clicked view, after the ButterKnife
 * base class has debounced them.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressNameClickListener extends DebouncingOnClickListener {
  final AddressAddActivity$$ViewBinder binder;
  final AddressAddActivity activity;

  AddressNameClickListener(AddressAddActivity$$ViewBinder binder, AddressAddActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickName(view);
  }
}
