/*
 * Turns on the Tuan list's refresh indicator when run, and skips this if the recycler view is null
 * at that moment.
 */
package cn.altelio.uboss.main_activity.view.fragment;

class TuanRefreshRunnable implements Runnable {
    final TuanItemFragment fragment;

    TuanRefreshRunnable(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.altelioProductRecyclerView != null) {
            this.fragment.altelioProductRecyclerView.setRefreshing(true);
        }
    }
}
