/*
 * Opens the rule page for PT_Rule_View in PTWebActivity, using the URL from Global.getAppConfig()
 * and a fixed title; when that URL is empty nothing opens.
 */
package cn.altelio.uboss.pt.views;

import android.text.TextUtils;
import android.view.View;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RuleClickListener implements View.OnClickListener {
    final PT_Rule_View ruleView;

    RuleClickListener(PT_Rule_View pT_Rule_View) {
        this.ruleView = pT_Rule_View;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any exception from reading the config or starting the activity is printed and swallowed,
        // so the trace exit call below still runs.
        try {
            if (!TextUtils.isEmpty(Global.getAppConfig().u_ptrule_url)) {
                PTWebActivity.startUrlPage(this.ruleView.context, Global.getAppConfig().u_ptrule_url, "拼团规则");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
