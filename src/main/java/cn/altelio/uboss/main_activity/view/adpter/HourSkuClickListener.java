/*
 * Opens the detail screen for one SKU in the adapter's category data, then reports a
 * product-detail click for the same index.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuClickListener implements View.OnClickListener {
    final V2HourItemSkusListAdapter adapter;
    final int position;

    HourSkuClickListener(V2HourItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The position captured when the listener was built indexes categoryData.skus directly.
        // The same position and the whole category data are passed to the detail screen.
        String product_id = adapter.categoryData.skus.get(this.position).product_id;
        V3_HourSkuDetailActivity.start(adapter.context, product_id, adapter.categoryData, this.position);
        adapter.trackSkuClick(TrackingConstants.PRODUCT_DETAIL_BUTTON, this.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
