/*
 * Runs on the activity side and turns message codes posted by the network callbacks into screen
 * updates: 1014 comes from CouponListCallback, 1033 from CouponInfoCallback and 1050 from
 * CouponDataCallback. Built without a Looper argument, it handles messages on the Looper of the
 * thread that created it.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.pt.bean.CheckoutData;

class CouponHandler extends Handler {
    final CheckoutCouponActivity activity;

    CouponHandler(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1014:
                // The list is cleared before the new coupons are added, so a reload replaces the
                // entries rather than duplicating them.
                this.activity.couponList.clear();
                this.activity.couponList.addAll(((OrderConfirmResponse) this.activity.checkoutResult.data).coupon_list);
                this.activity.selectedCouponId = ((OrderConfirmResponse) this.activity.checkoutResult.data).coupon;
                this.activity.initData();
                return;
            case 1033:
                this.activity.couponList.clear();
                this.activity.couponList.addAll(((CheckoutData) this.activity.ptCheckoutResult.data).coupon_list);
                // The selected id and threshold change only when a coupon is present; otherwise
                // they keep their earlier values.
                if (((CheckoutData) this.activity.ptCheckoutResult.data).coupon != null) {
                    this.activity.selectedCouponId = ((CheckoutData) this.activity.ptCheckoutResult.data).coupon.coupon_id;
                    this.activity.thresholdLimit = ((CheckoutData) this.activity.ptCheckoutResult.data).coupon.threshold;
                }
                // The filter runs after the list and threshold are set, and before initData
                // renders them.
                this.activity.applyThresholdFilter();
                this.activity.initData();
                return;
            case 1050:
                this.activity.showBindDialog();
                return;
            default:
                return;
        }
    }
}
