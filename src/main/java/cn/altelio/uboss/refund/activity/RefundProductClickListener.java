/*
 * Click handler bound to one RefundProblemLabel. A click makes that label the activity's selected
 * category by setting both its name and its id, then asks the activity to refresh its category
 * tags. The enter and exit trace calls bracket all of this work, so the click is traced from start
 * to end.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cn.altelio.uboss.refund.bean.RefundProblemLabel;
import cn.altelio.uboss.utils.LogUtils;

@NBSInstrumented
class RefundProductClickListener implements View.OnClickListener {
  final V2_RefundProductActivity activity;
  final RefundProblemLabel product;

  RefundProductClickListener(V2_RefundProductActivity v2_RefundProductActivity, RefundProblemLabel refundProblemLabel) {
    this.activity = v2_RefundProductActivity;
    this.product = refundProblemLabel;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.selectedCategory = this.product.name;
    this.activity.selectedCategoryId = this.product.id;
    LogUtils.log("---" + this.product.toString());
    this.activity.refreshCategoryTags();
    NBSEventTraceEngine.onClickEventExit();
  }
}
