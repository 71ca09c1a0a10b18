/*
 * Click listener that closes the phone-binding screen BandTelPhoneActivity2 by finishing it,
 * wrapped in NetworkBench click trace enter and exit calls.
 */
package cn.altelio.uboss;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BandTelPhoneCloseListener implements View.OnClickListener {
    final BandTelPhoneActivity2 activity;

    BandTelPhoneCloseListener(BandTelPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
