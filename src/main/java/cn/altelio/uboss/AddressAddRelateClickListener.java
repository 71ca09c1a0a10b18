/*
 * Forwards clicks on the bound view to the activity's onClickShowRelateAddr. The ButterKnife
 * debouncing base drops a repeat click that arrives before it has re-enabled clicks.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressAddRelateClickListener extends DebouncingOnClickListener {
    final AddressAddActivity$$ViewBinder binder;
    final AddressAddActivity activity;

    AddressAddRelateClickListener(AddressAddActivity$$ViewBinder viewBinder, AddressAddActivity target) {
        this.binder = viewBinder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickShowRelateAddr(view);
    }
}
