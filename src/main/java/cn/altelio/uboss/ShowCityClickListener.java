/*
 * Debounced click handler that forwards the clicked view to the activity's onClickShowSelectCity.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowCityClickListener extends DebouncingOnClickListener {
    final AddressAddActivity$$ViewBinder binder;
    final AddressAddActivity activity;
    ShowCityClickListener(AddressAddActivity$$ViewBinder addressAddActivity$$ViewBinder, AddressAddActivity addressAddActivity) {
        this.binder = addressAddActivity$$ViewBinder;
        this.activity = addressAddActivity;

    }

    /**
     * DebouncingOnClickListener calls this only for clicks that pass its debounce check.
     */
    @Override
    public void doClick(View view) {
            this.activity.onClickShowSelectCity(view);
    }
}
