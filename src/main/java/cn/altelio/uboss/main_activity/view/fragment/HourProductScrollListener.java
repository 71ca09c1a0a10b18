/*
 * Keeps the secondary tab strip tlMain2 in step with the product list. It shows the strip once the
 * last visible item is past position 0 and tab positions exist. From tabPositions it works out
 * which section the last visible item falls in, then selects that tab. Setting ready just before
 * select tells the tab-selected listener the selection came from scrolling, so that listener does
 * not scroll the list again.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

class HourProductScrollListener implements AltelioProductRecyclerView.ScrollItemListener {
    final HourItemFragment fragment;

    HourProductScrollListener(HourItemFragment hourItemFragment) {
        fragment = hourItemFragment;
    }

    @Override
    public void onScrolled(RecyclerView view, int lastVisibleItemPosition, int dx, int dy) {
        if (fragment.tlMain2 != null && fragment.tabPositions != null) {
            if (lastVisibleItemPosition > 0 && fragment.tabPositions.size() > 0) {
                fragment.tlMain2.setVisibility(View.VISIBLE);
            } else {
                fragment.tlMain2.setVisibility(View.GONE);
            }

            try {
                for (int i = 0; i < fragment.tabPositions.size(); ++i) {
                    // A tab becomes current when the item just above the last visible one is
                    // exactly that tab's header position. For example, with tabPositions [0, 4,
                    // 9], last visible 5 selects tab 1 at position 4.
                    if (lastVisibleItemPosition - 1 == ((Integer) fragment.tabPositions.get(i)).intValue()) {
                        fragment.tabIndex = i;
                        fragment.position = (Integer) fragment.tabPositions.get(i);
                    }

                    // Scrolling up past the current header moves the selection one tab back. For
                    // example, with tab 1 at 4 and last visible 3, the first pass makes tab 0 at
                    // position 0 current.
                    int previous = fragment.tabIndex - 1;
                    if (lastVisibleItemPosition < fragment.position && previous >= 0) {
                        LogUtils.log("###############商品列表选项：" + lastVisibleItemPosition + "——tabAtPosition:" + fragment.position + "——tabAt：" + fragment.tabIndex);
                        fragment.position = (Integer) fragment.tabPositions.get(previous);
                        fragment.tabIndex = previous;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.log(e.getMessage());
            }

            // Selection happens only for a non-negative index whose tab exists in the strip.
            if (fragment.tabIndex >= 0 && fragment.tlMain2.getTabAt(fragment.tabIndex) != null) {
                fragment.ready = true;
                fragment.tlMain2.getTabAt(fragment.tabIndex).select();
            }

        }
    }
}
