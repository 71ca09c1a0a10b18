/*
 * Minus-button handler for one item row: it passes the item at its stored position to the adapter
 * listener's reduceFromCart, with no location and no animation.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * HourItemSkusListAdapter: 购物车数量减一 ("-" 按钮)
 */
@NBSInstrumented
class OnReduceClickListener implements View.OnClickListener {
    final HourItemSkusListAdapter adapter;
    final int position;

    OnReduceClickListener(HourItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The lookup happens at click time, so the stored position must still point at the same
        // item then.
        adapter.listener.reduceFromCart(adapter.hourItem.skus.get(position));
        NBSEventTraceEngine.onClickEventExit();
    }
}
