/*
 * Minus button for a cart row. It reports a MINUS_BUTTON checkout event with the product's id, its
 * title and a one-based position, then asks the adapter's cartDataProvider to remove the bound
 * product.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartItemAltClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;

    final CartGoodData product;

    final int position;

    CartItemAltClickListener(FragmentCartRecycleAdapter adapter, CartGoodData product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The report is sent before the cart is changed. Position 2, for example, is sent as "3".
        adapter.reportCheckoutEvent(TrackingConstants.MINUS_BUTTON,
                product.product_id, product.title, position + 1 + "");
        adapter.cartDataProvider.removeCartItem(product);
        NBSEventTraceEngine.onClickEventExit();
    }
}
