/*
 * Opens the product detail screen for one cart row, then reports a product-detail click for that
 * row. The item and the list position are fixed when the listener is built, so the listener always
 * acts on the row it was created for.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartItemDetailClickListener implements View.OnClickListener {
  final CartGoodData item;
  final int position;
  final FragmentCartRecycleAdapter adapter;

  CartItemDetailClickListener(FragmentCartRecycleAdapter adapter, CartGoodData item,
      int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override public void onClick(View v) {
    // The enter and exit calls bracket the click for the trace engine, and every path out of
    // onClick makes the exit call.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    V3_HourSkuDetailActivity.start(v.getContext(), item.product_id);
    // The position is reported 1-based as a string, so row 0 is sent as "1".
    adapter.reportCheckoutEvent(TrackingConstants.PRODUCT_DETAIL_BUTTON, item.product_id,
        item.title, position + 1 + "");
    NBSEventTraceEngine.onClickEventExit();
  }
}
