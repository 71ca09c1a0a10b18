/*
 * Runs on the checkout activity's handler. Message 1033 carries a CheckoutData, which is stored
 * and drawn. Message 4659 closes the activity, and other codes are ignored.
 */
package cn.altelio.uboss.pt.activity;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.pt.bean.CheckoutData;

class CheckoutHandler extends Handler {
    final PinTuanCheckoutActivity activity;

    CheckoutHandler(PinTuanCheckoutActivity pinTuanCheckoutActivity) {
        activity = pinTuanCheckoutActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1033:
                activity.checkoutData = (CheckoutData) msg.obj;
                activity.fillCheckoutView();
                // The data is stored and filled before submitOrder, so a join that was waiting on
                // this result submits with the data just received.
                if (activity.joinGroupPending) {
                    activity.submitOrder();
                }
                break;
            case 4659:
                activity.finish();
                break;
        }
    }
}
