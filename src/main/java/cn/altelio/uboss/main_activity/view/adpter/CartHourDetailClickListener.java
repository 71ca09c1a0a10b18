/*
 * Opens the detail screen for a product shown in the cart, then reports the tap as a
 * RECOMMEND_PRODUCT_DETAIL_BUTTON checkout event with the product's id, its title and a one-based
 * position.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartHourDetailClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;

    final CartGoodData product;

    final int position;

    CartHourDetailClickListener(FragmentCartRecycleAdapter adapter, CartGoodData product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        V3_HourSkuDetailActivity.start(v.getContext(), product.product_id);
        // The integer addition runs before the string concatenation, so a row at position 4 is
        // reported as "5".
        adapter.reportCheckoutEvent(
                TrackingConstants.RECOMMEND_PRODUCT_DETAIL_BUTTON,
                product.product_id, product.title, position + 1 + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
