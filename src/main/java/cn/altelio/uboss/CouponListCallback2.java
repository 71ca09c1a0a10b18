/*
 * Stores a coupon list reply on MyCouponActivity. It calls reloadCouponInfo only when the reply
 * exists, has ret 0 and carries data. Otherwise the stored reply changes but no reload is started.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CouponListInfo;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.LogUtils;

class CouponListCallback2 implements ResultListener<ApiResponse<CouponListInfo>> {
    final MyCouponActivity activity;

    CouponListCallback2(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse<CouponListInfo> response) {
        LogUtils.log("----" + response);
        activity.couponDataResult = response;
        if (activity.couponDataResult != null && activity.couponDataResult.ret == 0 && activity.couponDataResult.data != null) {
            activity.reloadCouponInfo();
        }
    }
}
