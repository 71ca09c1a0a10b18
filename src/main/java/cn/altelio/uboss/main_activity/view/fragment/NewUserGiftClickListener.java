package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The new-user gift icon's click, bound by HourFragment$$ViewBinder. As a
 * DebouncingOnClickListener, it filters rapid repeat taps before doClick forwards the view.
 */
class NewUserGiftClickListener extends DebouncingOnClickListener {
    final HourFragment$$ViewBinder binder;
    final HourFragment fragment;

    NewUserGiftClickListener(HourFragment$$ViewBinder hourFragment$$ViewBinder, HourFragment target) {
        this.binder = hourFragment$$ViewBinder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        this.fragment.showNewUserGiftPacg(view);
    }
}
