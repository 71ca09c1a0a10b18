package cn.altelio.uboss;

import android.view.View;

import cn.altelio.uboss.config.Global;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GuideFigureClickListener implements View.OnClickListener {
    final GuideFigureActivity activity;

    GuideFigureClickListener(GuideFigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Moves on to main only when Global.isStartSuccess is true. Otherwise the click is traced
        // but has no effect. 74565 must match GuideFigureHandler.
        if (Global.isStartSuccess) {
            activity.handler.sendEmptyMessage(74565);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
