/*
 * Handles the two buttons of the delivery-time dialog on PinTuanCheckoutActivity. onOpen and
 * onClose each store a "1" or "0" code in the activity's deliveryTime, show the matching label and
 * dismiss the dialog.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.listener.StartStopCallback;

class CheckoutDialogListener implements StartStopCallback {
    final PinTuanCheckoutActivity activity;

    CheckoutDialogListener(PinTuanCheckoutActivity pinTuanCheckoutActivity) {
        activity = pinTuanCheckoutActivity;
    }

    @Override
    public void onOpen() {
        // The code and the label are set together, so the stored deliveryTime matches the text the
        // user sees.
        activity.deliveryTime = "1";
        activity.mTranlateCartChangeTitle_tv.setText("工作日、周末均可收货");
        activity.deliveryTimeDialog.dismiss();
    }

    @Override
    public void onClose() {
        activity.mTranlateCartChangeTitle_tv.setText("周末不收货");
        activity.deliveryTime = "0";
        activity.deliveryTimeDialog.dismiss();
    }
}
