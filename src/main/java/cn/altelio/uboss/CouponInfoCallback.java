/*
 * Receives the pt checkout response for the coupon screen and keeps it on the activity. When ret
 * is 0 and data is present, it stores the CheckoutData and posts 1033 so CouponHandler rebuilds
 * the list.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.pt.bean.CheckoutData;
import cn.altelio.uboss.utils.LogUtils;

class CouponInfoCallback implements ResultListener<ApiResponse<CheckoutData>> {
    final CheckoutCouponActivity activity;

    CouponInfoCallback(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void onResult(ApiResponse<CheckoutData> ctResponse) {
        // The handler reads this field again when it processes 1033, so the field must still hold
        // this response then. A null response is stored as well.
        this.activity.ptCheckoutResult = ctResponse;
        if (this.activity.ptCheckoutResult != null) {
            LogUtils.log(String.format("ret=%s;meg=%s", new Object[]{Integer.valueOf(this.activity.ptCheckoutResult.ret), this.activity.ptCheckoutResult.msg}));
            // Failure codes are only logged here, with no message, toast or retry following.
            if (this.activity.ptCheckoutResult.ret == 0 && this.activity.ptCheckoutResult.data != null) {
                this.activity.ptCheckoutBean = (CheckoutData) this.activity.ptCheckoutResult.data;
                this.activity.handler.sendEmptyMessage(1033);
            }
        }
    }
}
