/*
 * Handler for an item row's first add-to-cart button; it runs the same steps as the plus button,
 * passing the item at its stored position, the button's window location and the item image to the
 * adapter's add-to-cart listener.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.model.GiftItem;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * HourItemSkusListAdapter: 首次加入购物车 ("立即购买" 按钮), 从被点的位置起飞加购动画
 */
@NBSInstrumented
class OnFirstAddClickListener implements View.OnClickListener {
    final HourItemSkusListAdapter adapter;
    final int position;

    OnFirstAddClickListener(HourItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The item is read from the adapter's current list at click time, so a stale position
        // selects whatever item now sits there.
        GiftItem item = adapter.hourItem.skus.get(position);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        adapter.listener.addToCart(item, location, item.image);
        NBSEventTraceEngine.onClickEventExit();
    }
}
