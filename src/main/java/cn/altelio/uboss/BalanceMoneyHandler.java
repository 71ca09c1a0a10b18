/*
 * Handler for the balance screen: message 1027, posted by BalanceMoneyObserver after balanceInfo
 * is stored, refreshes the view; message 10471 shows a failed recharge result; other codes are
 * ignored.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

class BalanceMoneyHandler extends Handler {
    final BalanceMoneyActivity activity;

    BalanceMoneyHandler(BalanceMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1027://获取数据成功
                activity.refreshView();
                break;
            case 10471:
                activity.showRechargeResult(false);
                break;
            default:
                break;
        }
    }
}
