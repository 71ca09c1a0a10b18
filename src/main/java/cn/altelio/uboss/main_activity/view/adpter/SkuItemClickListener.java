/*
 * Handles a tap on an SKU list row itself, following the same steps as the add button. It passes
 * the SKU at this position, the screen location of the row's image and the item's image to the
 * adapter's listener to add to the cart. It then records a buy click instead of an add click.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkuItemClickListener implements View.OnClickListener {
  final V2HourItemSkusListAdapter.MyViewHolder holder;
  final int position;
  final GiftItem item;
  final V2HourItemSkusListAdapter adapter;

  SkuItemClickListener(V2HourItemSkusListAdapter adapter,
      V2HourItemSkusListAdapter.MyViewHolder holder, int position, GiftItem item) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
    this.item = item;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // ToastUtils2 decides from the adapter's context whether the click may proceed; when it is
    // refused, the trace is closed before returning.
    if (!ToastUtils2.canHandleClick(adapter.context)) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // This is the on-screen location of the row's image view, handed on with the SKU.
    int[] srcLocation = adapter.getViewLocation(holder.mAds_iv);
    adapter.listener.addToCart(adapter.categoryData.skus.get(position), srcLocation,
        item.image);
    adapter.trackSkuClick(TrackingConstants.BUY_BUTTON, position);
    NBSEventTraceEngine.onClickEventExit();
  }
}
