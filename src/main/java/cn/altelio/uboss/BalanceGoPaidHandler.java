/*
 * Handler for the card payment screen: message 1024, sent once BalanceGoPaidObserver has stored
 * creditInfo, clears the card field and shows creditInfo's message in a dialog.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

class BalanceGoPaidHandler extends Handler {
    final BalanceGoPaidActivity activity;

    BalanceGoPaidHandler(BalanceGoPaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1024:
                activity.cardEdit.setText("");
                activity.alertDialog("掌柜提示", activity.creditInfo.message, true);
                break;
        }
    }
}
