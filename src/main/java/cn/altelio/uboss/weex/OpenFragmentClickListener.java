/*
 * Click listener that opens WXFragmentActivity from the index screen, with the navigation wrapped
 * in the NBS trace enter and exit calls so the click is recorded.
 */
package cn.altelio.uboss.weex;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenFragmentClickListener implements View.OnClickListener{

    final IndexActivity activity;

    OpenFragmentClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The index activity serves as the Context for both the Intent and the start.
        activity.startActivity(new Intent(activity,WXFragmentActivity.class));
        NBSEventTraceEngine.onClickEventExit();
    }
}
