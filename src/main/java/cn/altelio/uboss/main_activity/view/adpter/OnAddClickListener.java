/*
 * Plus-button handler for one item row: it takes the item at its stored position, reads where the
 * tapped button sits in the window, and passes both with the item image to the adapter's listener,
 * which adds it to the cart and starts the animation.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.model.GiftItem;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * HourItemSkusListAdapter: 购物车数量加一 ("+" 按钮), 从被点的位置起飞加购动画
 */
@NBSInstrumented
class OnAddClickListener implements View.OnClickListener {
    final HourItemSkusListAdapter adapter;
    final int position;

    OnAddClickListener(HourItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position is fixed when the handler is created, so a handler kept after the list
        // changes may pick another item.
        GiftItem item = adapter.hourItem.skus.get(position);
        int[] location = new int[2];
        // The button's top-left corner in window coordinates becomes the animation's starting
        // point.
        v.getLocationInWindow(location);
        adapter.listener.addToCart(item, location, item.image);
        NBSEventTraceEngine.onClickEventExit();
    }
}
