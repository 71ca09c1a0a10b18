package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

class InvitationHandler extends Handler {
    final InvitationCodeActivity activity;

    InvitationHandler(InvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 1 = MSG_CLOSE: the page's "邀请好友" button, answered with the share dialog.
            case 1:
                activity.showShareDialog();
                break;
            // 2 = MSG_DETAIL: the page's detail link, shown on the main thread.
            case 2:
                activity.showDetailDialog();
                break;
            default:
                break;
        }
    }
}
