/*
 * Debounced handler that hands a tap to AddressAddView.onClickShowRelateAddr with the tapped view;
 * repeat taps are dropped until the ButterKnife base class re-enables.
 */
package cn.altelio.uboss.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelateAddrClickListener extends DebouncingOnClickListener {

    final  AddressAddView$$ViewBinder binder;
    final  AddressAddView view;

    RelateAddrClickListener(AddressAddView$$ViewBinder binder, AddressAddView view) {
        this.binder = binder;

        this.view = view;
    }

    @Override public void doClick(View p0) {
        view.onClickShowRelateAddr(p0);
    }
}
