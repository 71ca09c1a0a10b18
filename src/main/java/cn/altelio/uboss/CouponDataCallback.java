/*
 * Handles the coupon cash lookup response by storing it on the activity. On success it saves the
 * data, posts message 1050 so the activity's handler shows the bind dialog, and posts an
 * EmptyModelB event on the default EventBus.
 */
package cn.altelio.uboss;

import org.greenrobot.eventbus.EventBus;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.event.EmptyModelB;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CouponCashInfo;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class CouponDataCallback implements ResultListener<ApiResponse<CouponCashInfo>> {
    final CheckoutCouponActivity activity;

    CouponDataCallback(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void onResult(ApiResponse<CouponCashInfo> ctResponse) {
        // The field is assigned before the null check, so a null response also clears the previous
        // result.
        this.activity.couponResult = ctResponse;
        if (this.activity.couponResult != null) {
            int ret = this.activity.couponResult.ret;
            String msg = this.activity.couponResult.msg;
            LogUtils.log(String.format("ret=%s;meg=%s", new Object[]{Integer.valueOf(ret), msg}));
            if (ret == 0) {
                // ret 0 with null data does nothing: no dialog, no toast and no event.
                if (this.activity.couponResult.data != null) {
                    this.activity.couponInfo = (CouponCashInfo) this.activity.couponResult.data;
                    this.activity.handler.sendEmptyMessage(1050);
                    EventBus.getDefault().post(new EmptyModelB());
                }
            } else if (ret == -6 || ret == -7 || ret == -8) {
                this.activity.alertDialog("掌柜提示", this.activity.couponResult.msg, true);
            } else {
                ToastUtils2.showToast(this.activity.context, "数据获取失败");
            }
        }
    }
}
