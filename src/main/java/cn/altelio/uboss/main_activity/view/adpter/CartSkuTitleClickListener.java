/*
 * Reports a tap on a gift SKU title as a FULLGIFT_UNJOIN_BUTTON checkout event carrying the sku's
 * product_id and sku_title. Nothing else is changed.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.GiveSkuItem;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartSkuTitleClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;

    final GiveSkuItem sku;

    CartSkuTitleClickListener(FragmentCartRecycleAdapter adapter, GiveSkuItem sku) {
        this.adapter = adapter;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty position string is sent because no row index is stored here.
        adapter.reportCheckoutEvent(
                TrackingConstants.FULLGIFT_UNJOIN_BUTTON,
                sku.product_id, sku.sku_title, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
