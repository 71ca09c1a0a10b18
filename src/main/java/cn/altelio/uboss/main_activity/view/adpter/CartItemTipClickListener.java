/*
 * Handles a tap on a cart row's tip by opening the item's tip link through BannerRouter. It then
 * reports a discount-notice click with the row's 1-based position.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.text.TextUtils;
import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.utils.BannerRouter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartItemTipClickListener implements View.OnClickListener {
  final CartGoodData item;
  final int position;
  final FragmentCartRecycleAdapter adapter;

  CartItemTipClickListener(FragmentCartRecycleAdapter adapter, CartGoodData item, int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // TextUtils.isEmpty treats null and "" alike, so either one skips both the navigation and the
    // report; only the trace is recorded.
    if (!TextUtils.isEmpty(item.getTipUrl())) {
      BannerRouter.openUrl(v.getContext(), item.getTipUrl());
      // The event is reported only after the link has been opened; position 2 is sent as "3".
      adapter.reportCheckoutEvent(TrackingConstants.DISCOUNT_NOTICE_BUTTON, item.product_id,
          item.title, position + 1 + "");
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
