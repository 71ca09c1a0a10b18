/*
 * When the dialog is cancelled, it reloads the coupon list from the source that sourceType
 * selects.
 */
package cn.altelio.uboss;

import android.content.DialogInterface;

class CouponCancelListener implements DialogInterface.OnCancelListener {
    final CheckoutCouponActivity activity;

    CouponCancelListener(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 0 selects the regular list, and any other value, not only 1, takes the pt path.
        if (this.activity.sourceType == 0) {
            this.activity.loadCouponList();
        } else {
            this.activity.loadPtCouponList();
        }
    }
}
