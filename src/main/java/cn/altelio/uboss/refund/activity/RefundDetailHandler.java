/*
 * Main-thread handler for the refund detail screen: message 1059, posted once detail data is
 * stored, refreshes the views, and every other message code is ignored.
 */
package cn.altelio.uboss.refund.activity;

import android.os.Handler;
import android.os.Message;

class RefundDetailHandler extends Handler {
    final QueryRefundDetailActivity activity;

    RefundDetailHandler(QueryRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1059:
                activity.updateViews();
                break;
            default:
                break;
        }
    }
}
