/*
 * Handles the add button on a recommended product. When the click gate in ToastUtils2 allows it,
 * the adapter's presenter is asked to add the item to the cart. A StringHolder carrying the
 * recommend-add tracking constant is then posted on the default EventBus.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.event.StringHolder;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
class RecommendCartClickListener implements View.OnClickListener {
  final CartGoodData item;
  final SkuDetailRecommedProductAdapter adapter;

  RecommendCartClickListener(SkuDetailRecommedProductAdapter adapter,
      CartGoodData item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // A refused click returns early, closing the trace first so enter and exit stay paired.
    if (!ToastUtils2.canHandleClick(v.getContext())) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    adapter.presenter.addCartItem(item);
    // The post follows the add request, and subscribers receive only the constant, not the item.
    EventBus.getDefault()
        .post(new StringHolder(TrackingConstants.RECOMMEND_ADD_BUTTON));
    NBSEventTraceEngine.onClickEventExit();
  }
}
