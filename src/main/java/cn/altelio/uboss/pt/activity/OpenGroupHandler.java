/*
 * Handles messages for PinTuanOpenGroupActivity. Message 1035 refreshes the view, and other codes
 * are ignored.
 */
package cn.altelio.uboss.pt.activity;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.pt.bean.CheckoutData;

class OpenGroupHandler extends Handler {
    final PinTuanOpenGroupActivity activity;

    OpenGroupHandler(PinTuanOpenGroupActivity pinTuanOpenGroupActivity) {
        activity = pinTuanOpenGroupActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1033:
                CheckoutData checkoutData = (CheckoutData) msg.obj;
                // For 1033, a non-null CheckoutData opens PinTuanCheckoutActivity with the tuan
                // id, order type and order id from detail, the data and a final 1. Null opens
                // nothing.
                if (checkoutData != null) {
                    PinTuanCheckoutActivity.start(activity.context, activity.detail.tuan_id, activity.detail.pt_order_type,
                            activity.detail.pt_order_id, checkoutData, 1);
                }
                break;

            case 1035:
                activity.refreshView();
                break;
        }
    }
}
