/*
 * Listener for the submit button on the order-note screen. It calls saveNote between the
 * NBSEventTraceEngine enter and exit calls, with the same effect as the title bar's right button.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitNoteClickListener implements View.OnClickListener {
    final Pt_OrderNoteActivity activity;

    SubmitNoteClickListener(Pt_OrderNoteActivity orderNoteActivity) {
        activity = orderNoteActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.saveNote();
        NBSEventTraceEngine.onClickEventExit();
    }
}
