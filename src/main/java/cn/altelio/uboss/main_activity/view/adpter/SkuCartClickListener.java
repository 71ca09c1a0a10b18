/*
 * Handles the minus button on an SKU list row. When the click gate allows it, the listener records
 * a minus click for the position and asks the adapter's listener to reduce that SKU in the cart.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkuCartClickListener implements View.OnClickListener {
  final int position;
  final V2HourItemSkusListAdapter adapter;

  SkuCartClickListener(V2HourItemSkusListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (!ToastUtils2.canHandleClick(adapter.context)) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // The position indexes adapter.categoryData.skus at click time, the same list the add
    // listeners read.
    adapter.trackSkuClick(TrackingConstants.MINUS_BUTTON, position);
    adapter.listener.reduceFromCart(adapter.categoryData.skus.get(position));
    NBSEventTraceEngine.onClickEventExit();
  }
}
