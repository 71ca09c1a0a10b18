/*
 * Triggers AddressAddView.onClickSubmitNewAddr on a debounced tap; the tapped view is not passed
 * on, and repeat taps are dropped until the ButterKnife base class re-enables.
 */
package cn.altelio.uboss.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitAddressClickListener extends DebouncingOnClickListener {

    final  AddressAddView$$ViewBinder binder;
    final  AddressAddView view;

    SubmitAddressClickListener(AddressAddView$$ViewBinder binder, AddressAddView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override public void doClick(View p0) {
        view.onClickSubmitNewAddr();
    }
}
