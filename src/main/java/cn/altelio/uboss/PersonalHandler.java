/*
 * Sends PersonalActivity's main-thread messages to page methods by their what code; any other code
 * is ignored.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

/**
 * PersonalActivity: 1017 个人中心数据到达 (显示并检查微信绑定), 10271 充值卡列表到达, 10471 充值失败
 */
class PersonalHandler extends Handler {
    final PersonalActivity activity;

    PersonalHandler(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1017:
                // The same message runs both steps, binding first and then the login binding
                // check.
                activity.bindPersonalInfo();
                activity.checkLoginBinding();
                break;
            case 10271:
                activity.showDepositList();
                break;
            case 10471:
                // Only false is passed here, so this message always shows the failure outcome.
                activity.showRechargeResult(false);
                break;
            default:
                break;
        }
    }
}
