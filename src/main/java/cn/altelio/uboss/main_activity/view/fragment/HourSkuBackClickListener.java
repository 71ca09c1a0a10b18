/*
 * Debounced click handler for the SKU detail page's back view: quick repeat taps are filtered by
 * the ButterKnife base class, and each accepted tap calls the fragment's back method.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HourSkuBackClickListener extends DebouncingOnClickListener {
    final HourSkuDetailFragment$$ViewBinder binder;
    final HourSkuDetailFragment fragment;

    HourSkuBackClickListener(HourSkuDetailFragment$$ViewBinder binder, HourSkuDetailFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.back(view);
    }
}
