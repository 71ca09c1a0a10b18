/*
 * Handler that, on a message with what 1, focuses the activity's address input. Any other message
 * code is ignored.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.utils.LogUtils;

class KeyboardShowHandler extends Handler {

    final AddressAddActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * created on a thread that has one.
     */
    KeyboardShowHandler(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                LogUtils.log("显示键盘**");
                activity.focusEditText(activity.input_text_addr);
                break;
        }


    }

}
