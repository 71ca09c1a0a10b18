/*
 * Debounced click handler that forwards each accepted click on a bound view to the target's
 * onClickName; the binder reference is only stored, never read here.
 */
package cn.altelio.uboss.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressAddClickListener extends DebouncingOnClickListener {
    final AddressAddView$$ViewBinder binder;
    final AddressAddView view;

    AddressAddClickListener(AddressAddView$$ViewBinder addressAddView$$ViewBinder, AddressAddView target) {
        this.binder = addressAddView$$ViewBinder;
        this.view = target;
    }

    @Override
    public void doClick(View p0) {
        this.view.onClickName(p0);
    }
}
