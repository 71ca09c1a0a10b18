/*
 * Handles messages for GuideFigureActivity: the what code 74565, which GuideFigureClickListener
 * sends, calls jumpToMain, and any other code is ignored.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

class GuideFigureHandler extends Handler {
    final GuideFigureActivity activity;

    GuideFigureHandler(GuideFigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 74565:
                activity.jumpToMain();
                break;
        }
    }
}
