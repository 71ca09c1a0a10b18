/*
 * Opens the detail screen for a cart product, then reports the tap as a PRODUCT_DETAIL_BUTTON
 * checkout event with the product's id, its title and a one-based position.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartHourDetailAltClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;

    final CartGoodData product;

    final int position;

    CartHourDetailAltClickListener(FragmentCartRecycleAdapter adapter, CartGoodData product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        V3_HourSkuDetailActivity.start(v.getContext(), product.product_id);
        // position + 1 + "" is evaluated left to right, so the integer addition happens before the
        // string conversion: position 0 is sent as "1", not "01".
        adapter.reportCheckoutEvent(
                TrackingConstants.PRODUCT_DETAIL_BUTTON,
                product.product_id, product.title, position + 1 + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
