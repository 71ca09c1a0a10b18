/*
 * Dialog button callback for the checkout page that closes the screen held in context when the
 * button is pressed.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.content.Context;

import cn.altelio.uboss.views.ConfirmAlertDialog;

/**
 * 结算页弹窗按钮点击后关闭页面.
 */
class CheckoutBackListener implements ConfirmAlertDialog.ButtonClickListener {

    final CheckoutActivity activity;
    final Context context;

    CheckoutBackListener(CheckoutActivity activity, Context con) {
        this.activity = activity;
        this.context = con;
    }

    /**
     * context must be an Activity, since any other Context type makes the cast below throw
     * ClassCastException.
     */
    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        ((Activity) context).finish();
    }
}
