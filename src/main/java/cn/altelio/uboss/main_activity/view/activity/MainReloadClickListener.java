/*
 * Debounced click handler, built by the main activity's view binder, that forwards a reload tap
 * and its view to the activity's reload method.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainReloadClickListener extends DebouncingOnClickListener {
    final V4_MainActivity activity;
    final V4_MainActivity$$ViewBinder binder;

    MainReloadClickListener(V4_MainActivity$$ViewBinder binder, V4_MainActivity v4_MainActivity) {
        this.binder = binder;
        this.activity = v4_MainActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.reload(view);
    }
}
