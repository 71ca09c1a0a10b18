/*
 * Forwards a click on a sub-index item to the adapter's item click listener, along with the
 * position this listener was built for.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubIndexClickListener implements View.OnClickListener {
  final SubIndexAdapter adapter;
  final int position;

  SubIndexClickListener(SubIndexAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The adapter's listener is read at click time and may be null, in which case the click is
    // only traced.
    if (adapter.listener != null) {
      adapter.listener.onItemClick(v, position);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
