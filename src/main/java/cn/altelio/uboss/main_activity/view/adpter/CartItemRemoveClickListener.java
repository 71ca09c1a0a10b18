/*
 * Handles a click on a cart row by saving its item through the adapter's cart data provider,
 * unless CartUtils reports the item's quantity as exhausted.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.CartUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartItemRemoveClickListener implements View.OnClickListener {
  final CartGoodData item;
  final FragmentCartRecycleAdapter adapter;

  CartItemRemoveClickListener(FragmentCartRecycleAdapter adapter, CartGoodData item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // For an exhausted item the click does nothing beyond closing the trace, so the exit call is
    // repeated before the early return to keep enter and exit paired.
    if (CartUtils.isQuantityExhausted(item)) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    adapter.cartDataProvider.saveCartItem(item);
    NBSEventTraceEngine.onClickEventExit();
  }
}
