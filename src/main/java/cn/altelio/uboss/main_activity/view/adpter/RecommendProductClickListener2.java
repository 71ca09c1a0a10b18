/*
 * Opens the product detail screen for the recommended product at this listener's position,
 * provided ToastUtils2 lets the click through.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendProductClickListener2 implements View.OnClickListener {
  final SkuDetailRecommedProductAdapter adapter;
  final int position;

  RecommendProductClickListener2(SkuDetailRecommedProductAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (!ToastUtils2.canHandleClick(v.getContext())) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // The product id is read from the adapter's goods list at click time, not captured when the
    // listener was built, so that list must still hold this position.
    V3_HourSkuDetailActivity.start(v.getContext(),
        adapter.goods.get(position).product_id);
    NBSEventTraceEngine.onClickEventExit();
  }
}
