/*
 * Plus button for a cart row. It reports an ADD_BUTTON checkout event with the product's id, its
 * title and a one-based position, then asks the adapter's cartDataProvider to add the bound
 * product.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartItemClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;

    final CartGoodData product;

    final int position;

    CartItemClickListener(FragmentCartRecycleAdapter adapter, CartGoodData product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event goes out before addCartItem runs. Position 0 is reported as "1".
        adapter.reportCheckoutEvent(TrackingConstants.ADD_BUTTON,
                product.product_id, product.title, position + 1 + "");
        adapter.cartDataProvider.addCartItem(product);
        NBSEventTraceEngine.onClickEventExit();
    }
}
