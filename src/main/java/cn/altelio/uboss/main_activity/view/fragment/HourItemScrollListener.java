/*
 * One-shot scroll correction. After the fragment sets pendingScroll, the next scroll event clears
 * it and scrolls the list by an amount measured from the target item's current top.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class HourItemScrollListener extends RecyclerView.OnScrollListener {
    final HourItemFragment fragment;
    final int position;
    final LinearLayoutManager layoutManager;

    HourItemScrollListener(HourItemFragment hourItemFragment, int position, LinearLayoutManager layoutManager) {
        fragment = hourItemFragment;
        this.position = position;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.pendingScroll) {
            fragment.pendingScroll = false;
            // Turns the adapter position into an index among the attached children; for example,
            // position 7 with first visible item 5 gives child 2. An index outside the children
            // means the target is not laid out, so no correction is made.
            int firstVisibleItem = position - layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem >= 0 && firstVisibleItem < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(firstVisibleItem).getTop();
                // Only when the target is position 1 and it is the first visible child does the
                // list scroll by top - 5 pixels. Every other case scrolls by top + 300.
                if (firstVisibleItem == 0 && position == 1) {
                    recyclerView.scrollBy(0, top - 5);
                } else {
                    recyclerView.scrollBy(0, top + 300);
                }
            }

        }
    }
}
