/*
 * Click listener that opens WeexNetworkActivity from the index screen, with the navigation wrapped
 * between the NBS trace enter and exit calls.
 */
package cn.altelio.uboss.weex;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenNetworkClickListener implements View.OnClickListener{

    final IndexActivity activity;

    OpenNetworkClickListener(IndexActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No EXTRA_URL is added, so WeexNetworkActivity reads an empty URL, logs it and renders
        // nothing.
        activity.startActivity(new Intent(activity,WeexNetworkActivity.class));
        NBSEventTraceEngine.onClickEventExit();
    }
}
