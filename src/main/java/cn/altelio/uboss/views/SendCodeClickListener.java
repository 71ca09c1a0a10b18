/*
 * Handles a tap on the get-code button. The tap is ignored when ClickThrottle reports that too
 * little time has passed; otherwise the trimmed phone number goes to login in style 1 or to
 * requestCode in style 2.
 */
package cn.altelio.uboss.views;

import android.view.View;

import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendCodeClickListener implements View.OnClickListener {
    final PhoneMsgTestView view;

    SendCodeClickListener(PhoneMsgTestView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This early return must close the trace opened above, so the trace exit is repeated here.
        if (!ClickThrottle.isIntervalPassed()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Any style other than 1 or 2 does nothing.
        switch (this.view.style) {
            case 1:
                LogUtils.log("登入界面请求手机验证码");
                this.view.login(this.view.phoneEdit.getText().toString().trim());
                break;
            case 2:
                LogUtils.log("绑定手机界面请求手机验证码");
                this.view.requestCode(this.view.phoneEdit.getText().toString().trim());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
