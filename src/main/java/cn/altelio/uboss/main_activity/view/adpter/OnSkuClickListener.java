/*
 * Opens the detail screen for the tapped row's item, passing its product id together with the
 * whole item group and the row position, so the detail screen also receives the neighbouring
 * items.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * HourItemSkusListAdapter: 点商品行打开商品详情
 */
@NBSInstrumented
class OnSkuClickListener implements View.OnClickListener {
    final HourItemSkusListAdapter adapter;
    final int position;

    OnSkuClickListener(HourItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // product_id is read from the current list at click time, and the same position goes along
        // with the group.
        V3_HourSkuDetailActivity.start(adapter.context, adapter.hourItem.skus.get(position).product_id,
                adapter.hourItem, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
