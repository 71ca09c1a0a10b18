/*
 * Click listener for the pay page's back button: it wraps CMBPayActivity.handleBack in the NBS
 * click trace enter and exit calls, so a tap takes the same path as the back key.
 */
package cn.altelio.uboss.cmb_pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final CMBPayActivity activity;
    BackClickListener(CMBPayActivity theActivity){
        activity = theActivity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.handleBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
