/*
 * Retry hook that, once the callback completes, reloads the coupon list chosen by sourceType: 0
 * for the regular list and any other value for pt.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.listener.SimpleCallback;

class CouponRetryCallback implements SimpleCallback {
    final CheckoutCouponActivity activity;

    CouponRetryCallback(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void onDone() {
        if (this.activity.sourceType == 0) {
            this.activity.loadCouponList();
        } else {
            this.activity.loadPtCouponList();
        }
    }
}
