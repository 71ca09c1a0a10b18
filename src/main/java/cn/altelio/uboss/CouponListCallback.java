/*
 * Receives the order confirm response for the coupon screen and keeps it on the activity. When ret
 * is 0 and data is present, it stores the OrderConfirmResponse and posts 1014 so CouponHandler
 * refills the list.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.utils.LogUtils;

class CouponListCallback implements ResultListener<ApiResponse<OrderConfirmResponse>> {
    final CheckoutCouponActivity activity;

    CouponListCallback(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void onResult(ApiResponse<OrderConfirmResponse> ctResponse) {
        // CouponHandler re-reads this field when it handles 1014, so the field must still hold
        // this response then. A null response is stored too.
        this.activity.checkoutResult = ctResponse;
        if (this.activity.checkoutResult != null) {
            LogUtils.log(String.format("ret=%s;meg=%s", new Object[]{Integer.valueOf(this.activity.checkoutResult.ret), this.activity.checkoutResult.msg}));
            // Nonzero ret or null data is only logged, and no message is posted.
            if (this.activity.checkoutResult.ret == 0 && this.activity.checkoutResult.data != null) {
                this.activity.checkoutBean = (OrderConfirmResponse) this.activity.checkoutResult.data;
                this.activity.handler.sendEmptyMessage(1014);
            }
        }
    }
}
