/*
 * Handles selections on tlMain2. It stores the chosen tab in the fragment's tabIndex and position,
 * and for user-driven selections scrolls the list to that tab's header item. It shares the ready
 * flag with the product scroll listener.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.support.design.widget.TabLayout;

class HourTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HourItemFragment fragment;

    HourTabSelectedListener(HourItemFragment hourItemFragment) {
        fragment = hourItemFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Tab positions that have no matching header entry are ignored.
        if (fragment.tabPositions.size() > 0 && fragment.tabPositions.size() > position) {
            // ready is true only when the product scroll listener made this selection, and then
            // the list is already in place. It is reset to false afterwards so the next selection
            // counts as user-driven.
            if (!fragment.ready) {
                fragment.scrollToItem(((Integer) fragment.tabPositions.get(position)).intValue());
            }

            fragment.ready = false;
            fragment.tlMain2.getTabAt(position).select();
            fragment.tabIndex = position;
            fragment.position = ((Integer) fragment.tabPositions.get(position)).intValue();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
