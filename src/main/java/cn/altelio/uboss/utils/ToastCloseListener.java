/*
 * Click listener for the custom toast's close icon: cancels whatever Toast ToastUtils.toast
 * currently holds, between NBS click-trace enter and exit calls.
 */
package cn.altelio.uboss.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ToastCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ToastUtils.toast.cancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
