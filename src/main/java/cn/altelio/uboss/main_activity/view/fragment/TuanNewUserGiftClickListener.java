/*
 * Binds the new-user gift view's click to the fragment's showNewUserGiftPacg, and the ButterKnife
 * debouncing base class drops taps that repeat in quick succession.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TuanNewUserGiftClickListener extends DebouncingOnClickListener {
    final TuanFragment$$ViewBinder binder;
    final TuanFragment fragment;

    TuanNewUserGiftClickListener(TuanFragment$$ViewBinder tuanFragment$$ViewBinder, TuanFragment target) {
        this.binder = tuanFragment$$ViewBinder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        this.fragment.showNewUserGiftPacg(view);
    }
}
