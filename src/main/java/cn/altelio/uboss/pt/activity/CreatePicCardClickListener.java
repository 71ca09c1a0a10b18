/*
 * Debounced click handler made by the BugActivity view binder. The butterknife base class filters
 * rapid repeat clicks, and each accepted click calls createPicCardImg on the activity.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreatePicCardClickListener extends DebouncingOnClickListener {
    final BugActivity$$ViewBinder binder;
    final BugActivity activity;

    CreatePicCardClickListener(BugActivity$$ViewBinder binder, BugActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.createPicCardImg();
    }
}
