/*
 * Handles the verify tap. In style 1 it calls submitCode with the trimmed phone and code plus the
 * session saved by SendCodeObserver; in style 2 it calls checkCode with the phone and code only.
 */
package cn.altelio.uboss.views;

import android.view.View;

import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyCodeClickListener implements View.OnClickListener {
    final PhoneMsgTestView view;

    VerifyCodeClickListener(PhoneMsgTestView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any style other than 1 or 2 does nothing.
        switch (this.view.style) {
            case 1:
                LogUtils.log("登入界面请求手机验证码验证");
                // The third argument is the session that SendCodeObserver stores after a
                // successful code request, so in style 1 that request must succeed first for the
                // field to be set on that path.
                this.view.submitCode(this.view.phoneEdit.getText().toString().trim(), this.view.codeEdit.getText().toString().trim(), this.view.phone);
                break;
            case 2:
                LogUtils.log("绑定手机界面请求手机验证码验证");
                this.view.checkCode(this.view.phoneEdit.getText().toString().trim(), this.view.codeEdit.getText().toString().trim());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
