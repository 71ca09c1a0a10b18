/*
 * Runs the Mine fragment's UI updates for the message codes it receives: 10271 shows the deposit
 * cards, 10171 shows and saves the center info, 10471 shows the recharge result with false, and
 * any other code is ignored.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.utils.AppSettings;

class MineMessageHandler extends Handler {
    final MineFragment fragment;

    MineMessageHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10271:
                this.fragment.showDepositCards();
                return;
            case 10471:
                this.fragment.showRechargeResult(false);
                return;
            case 10171:
                this.fragment.showCenterInfo();
                AppSettings.saveCenterInfo(this.fragment.userInfo);
                return;
            default:
                return;
        }
    }
}
