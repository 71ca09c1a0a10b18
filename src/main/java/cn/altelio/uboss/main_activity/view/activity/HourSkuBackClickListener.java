/*
 * Closes the hour SKU detail activity when its back view is tapped.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuBackClickListener implements View.OnClickListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuBackClickListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The finish call sits between the NBS trace enter and exit calls, so the tap is recorded
        // as a single click event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
