/*
 * Debounced click handler that calls the activity's onClickSubmitNewAddr. Unlike its sibling
 * handlers, it does not pass the view.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitNewAddrClickListener extends DebouncingOnClickListener {
    final AddressAddActivity$$ViewBinder binder;
    final AddressAddActivity activity;
    SubmitNewAddrClickListener(AddressAddActivity$$ViewBinder addressAddActivity$$ViewBinder, AddressAddActivity addressAddActivity) {
        this.binder = addressAddActivity$$ViewBinder;
        this.activity = addressAddActivity;

    }

    /**
     * DebouncingOnClickListener calls this only for clicks that pass its debounce check.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClickSubmitNewAddr();
    }
}
