/*
 * Broadcasts the product list's scroll state on the default EventBus, reusing the one
 * BooleanHolder passed in. The flag is true when the state is 0 (SCROLL_STATE_IDLE, the list at
 * rest) and false for any other state, such as dragging or settling.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import cn.altelio.uboss.event.BooleanHolder;
import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

class HourProductSwipeListener implements AltelioProductRecyclerView.ScrollStateListener {
    final HourItemFragment fragment;
    final BooleanHolder event;

    HourProductSwipeListener(HourItemFragment hourItemFragment, BooleanHolder holder) {
        fragment = hourItemFragment;
        event = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState != 0) {
            event.setFlag(false);
            EventBus.getDefault().post(event);
        } else {
            event.setFlag(true);
            EventBus.getDefault().post(event);
        }
    }
}
