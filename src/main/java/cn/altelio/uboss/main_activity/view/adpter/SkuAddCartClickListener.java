/*
 * Handles the add button on an SKU list row. After the click gate passes, it takes the screen
 * location of the row's image view. The SKU at this position, that location and the item's image
 * go to the adapter's listener to add to the cart, and then the add click is tracked.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkuAddCartClickListener implements View.OnClickListener {
  final V2HourItemSkusListAdapter.MyViewHolder holder;
  final int position;
  final GiftItem item;
  final V2HourItemSkusListAdapter adapter;

  SkuAddCartClickListener(V2HourItemSkusListAdapter adapter,
      V2HourItemSkusListAdapter.MyViewHolder holder, int position, GiftItem item) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
    this.item = item;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (!ToastUtils2.canHandleClick(adapter.context)) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // The location is taken before the listener call so the listener receives the row image's
    // on-screen position along with the SKU.
    int[] srcLocation = adapter.getViewLocation(holder.mAds_iv);
    adapter.listener.addToCart(adapter.categoryData.skus.get(position), srcLocation,
        item.image);
    // Tracking follows the cart request here, whereas SkuCartClickListener tracks first.
    adapter.trackSkuClick(TrackingConstants.ADD_BUTTON, position);
    NBSEventTraceEngine.onClickEventExit();
  }
}
