/*
 * Click handler bound to one RefundProblemLabel. A click makes the label the selected degree,
 * applies its number as the refund ratio, and refreshes the number views and the degree tags.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cn.altelio.uboss.refund.bean.RefundProblemLabel;
import cn.altelio.uboss.utils.LogUtils;

@NBSInstrumented
class RefundReasonClickListener implements View.OnClickListener {
  final V2_RefundProductActivity activity;
  final RefundProblemLabel product;

  RefundReasonClickListener(V2_RefundProductActivity v2_RefundProductActivity, RefundProblemLabel refundProblemLabel) {
    this.activity = v2_RefundProductActivity;
    this.product = refundProblemLabel;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.selectedDegree = this.product.name;
    // number is parsed as a double, so a label whose number is "0.5" sets refundRatio to 0.5
    // before refreshNumberViews runs. A non-numeric or null number throws here, after
    // selectedDegree has already changed but before any view is refreshed.
    this.activity.refundRatio = Double.parseDouble(this.product.number);
    this.activity.refreshNumberViews();
    LogUtils.log("---" + this.product.toString());
    this.activity.refreshDegreeTags();
    NBSEventTraceEngine.onClickEventExit();
  }
}
