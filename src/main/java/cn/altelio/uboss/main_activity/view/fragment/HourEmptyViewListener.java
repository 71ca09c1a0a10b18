/*
 * Hides the hour fragment's tab view whenever its empty-state view is shown. Hiding the empty view
 * runs no code here, so nothing in this listener shows the tab view again.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.views.FragmentEmptyView;

class HourEmptyViewListener implements FragmentEmptyView.EmptyStateListener {
    final HourFragment fragment;

    HourEmptyViewListener(HourFragment hourfragment) {
        fragment = hourfragment;
    }

    @Override
    public void onEmptyHidden() {

    }

    @Override
    public void onEmptyShown() {
        fragment.altelioTabView.setVisibility(View.GONE);
    }
}
