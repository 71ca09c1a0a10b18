package cn.altelio.uboss.activity;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.utils.analytics.LoginHelper;

/**
 * Runs on the main thread for V3_LoginActivity: CountdownTask ticks update the send-code button,
 * 1007 keeps the session of a sent code, 1008 signs the user in and closes the screen.
 */
class LoginHandler extends Handler {
    final V3_LoginActivity activity;

    LoginHandler(V3_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CountdownTask.MSG_COUNTDOWN:
                // Shows the seconds left; at 0 the button can send again.
                if (activity.timeCount > 0) {
                    activity.sendVerifyCodeBtn.setText(activity.timeCount + "秒");
                    activity.timeCount--;
                } else {
                    activity.resetSendButton();
                }
                break;
            case 1007:
                // The session of the code request is what login() sends back with the code.
                activity.verifyId = activity.validateTags.data.session;
                break;
            case 1008:
                LoginHelper.loginUser(activity, activity.loginInfo.data);
                activity.finish();
                break;
        }
    }
}
