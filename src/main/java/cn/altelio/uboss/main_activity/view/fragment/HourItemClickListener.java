/*
 * ButterKnife click handler created by the hour item fragment's view binder. The debouncing base
 * class drops rapid repeat clicks, so each accepted click calls the fragment's reload once with
 * the clicked view.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HourItemClickListener extends DebouncingOnClickListener {
    final HourItemFragment$$ViewBinder binder;
    final HourItemFragment fragment;

    HourItemClickListener(HourItemFragment$$ViewBinder hourItemFragment$$viewbinder, HourItemFragment hourItemFragment) {
        super();
        binder = hourItemFragment$$viewbinder;
        fragment = hourItemFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.reload(view);
    }
}
