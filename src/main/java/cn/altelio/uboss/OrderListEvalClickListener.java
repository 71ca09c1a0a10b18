/*
 * Opens the promote_eval_url of the activity's current order list response through BannerRouter,
 * between the NBS trace calls. The URL is read at click time, so it follows the most recently
 * loaded response.
 */
package cn.altelio.uboss;

import android.view.View;

import cn.altelio.uboss.utils.BannerRouter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderListEvalClickListener implements View.OnClickListener {
  final MyOrderListActivity activity;

  OrderListEvalClickListener(MyOrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    BannerRouter.openUrl(activity, activity. orderListResponse.promote_eval_url);
    NBSEventTraceEngine.onClickEventExit();
  }
}
