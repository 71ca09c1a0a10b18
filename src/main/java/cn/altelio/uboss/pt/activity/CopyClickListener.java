/*
 * Click handler for a BugActivity view. It opens the one-key share UI through ShareUtil with the
 * activity's context, between the NBSEventTraceEngine enter and exit calls that bracket the click.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

import cn.altelio.uboss.utils.ShareUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyClickListener implements View.OnClickListener {
    final BugActivity activity;

    CopyClickListener(BugActivity bugActivity) {
        activity = bugActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShareUtil.showOneKeyShare(activity.context);
        NBSEventTraceEngine.onClickEventExit();
    }
}
