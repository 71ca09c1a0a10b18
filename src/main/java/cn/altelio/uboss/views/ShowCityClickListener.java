/*
 * Forwards a debounced tap to AddressAddView.onClickShowSelectCity with the tapped view; the
 * ButterKnife base class ignores repeat taps until it re-enables.
 */
package cn.altelio.uboss.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowCityClickListener extends DebouncingOnClickListener {

    final  AddressAddView$$ViewBinder binder;
    final  AddressAddView view;

    ShowCityClickListener(AddressAddView$$ViewBinder binder, AddressAddView view) {
        this.binder = binder;

        this.view = view;
    }

    @Override public void doClick(View p0) {
        view.onClickShowSelectCity(p0);
    }
}
