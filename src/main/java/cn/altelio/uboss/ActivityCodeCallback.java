/*
 * Handles the server reply to a coupon bind-info request for MyCouponActivity, storing the
 * response and its data in the activity's fields. A ret of 0 with data opens the bind dialog and
 * posts an EmptyModelB event. A ret of -6, -7 or -8 shows an alert with a fixed title and the
 * server message. Any other ret shows the message as a toast.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.event.EmptyModelB;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CouponCashInfo;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class ActivityCodeCallback implements ResultListener<ApiResponse<CouponCashInfo>> {
    final MyCouponActivity activity;

    ActivityCodeCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse<CouponCashInfo> response) {
        LogUtils.log("---ACTIVITY_DODE_TAG--" + response.toString());
        // The response is stored before any check, so the activity keeps even a failed reply.
        activity.bindInfoResult = response;
        if (activity.bindInfoResult != null) {
            if (activity.bindInfoResult.ret == 0) {
                if (activity.bindInfoResult.data != null) {
                    activity.bindInfo = activity.bindInfoResult.data;
                    activity.showBindDialog();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyModelB());
                }
            } else if (activity.bindInfoResult.ret == -6) {
                activity.alertDialog("掌柜提示", activity.bindInfoResult.msg, true);
            } else if (activity.bindInfoResult.ret == -7) {
                activity.alertDialog("掌柜提示", activity.bindInfoResult.msg, true);
            } else if (activity.bindInfoResult.ret == -8) {
                activity.alertDialog("掌柜提示", activity.bindInfoResult.msg, true);
            } else {
                ToastUtils2.showToast(activity.context, activity.bindInfoResult.msg);
            }
        }
    }
}
