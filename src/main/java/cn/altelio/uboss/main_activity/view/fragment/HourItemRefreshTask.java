/*
 * Runnable that switches the fragment's list view into its refreshing state when run, and does
 * nothing if the list view is null.
 */
package cn.altelio.uboss.main_activity.view.fragment;

class HourItemRefreshTask implements Runnable {
    final HourItemFragment fragment;

    HourItemRefreshTask(HourItemFragment hourItemFragment) {
        fragment = hourItemFragment;
    }

    @Override
    public void run() {
        if (fragment.customListView != null) {
            fragment.customListView.setRefreshing(true);
        }

    }
}
