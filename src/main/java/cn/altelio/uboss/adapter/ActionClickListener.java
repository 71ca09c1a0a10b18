/*
 * Click handler for an OrderListAdapter row action: inside the trace engine's enter and exit
 * hooks, it asks the owning adapter to show its confirm dialog.
 */
package cn.altelio.uboss.adapter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {

  final OrderListAdapter owner;

  ActionClickListener(OrderListAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View viewClicked) {

    NBSEventTraceEngine.onClickEventEnter(viewClicked, this);

    // A null or empty dialogMessage means the click only records the trace events and shows
    // nothing.
    if (!TextUtils.isEmpty(owner.dialogMessage)) {
      owner.showConfirmDialog();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
