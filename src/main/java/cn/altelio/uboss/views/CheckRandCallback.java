/*
 * Handles the login response that comes back after a phone code is checked. The response is stored
 * on the view, and on success the user is logged in through LoginHelper, the get-code button is
 * reset and the hosting activity is finished.
 */
package cn.altelio.uboss.views;

import android.app.Activity;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.LoginInfo;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.LoginHelper;

class CheckRandCallback implements ResultListener<ApiResponse<LoginInfo>> {
    final PhoneMsgTestView view;

    CheckRandCallback(PhoneMsgTestView view) {
        this.view = view;
    }

    @Override
    public void onResult(ApiResponse<LoginInfo> obj) {
        LogUtils.log("--userCheckRandDataJsonResult--" + obj);
        this.view.bindResponse = obj;
        if (this.view.bindResponse != null) {
            int ret = this.view.bindResponse.ret;
            LogUtils.log("获取验证码ret:" + ret);
            // A null payload or a nonzero ret counts as failure; only ret -5 shows the server
            // message and resets the button, and any other failure leaves the screen unchanged.
            if (this.view.bindResponse.data == null || ret != 0) {
                if (ret == -5) {
                    ToastUtils2.showToast(this.view.context, this.view.bindResponse.msg);
                    this.view.resetGetCodeButton();
                    return;
                }
                return;
            }
            LoginInfo data = (LoginInfo) this.view.bindResponse.data;
            // The view's context must be an Activity, because the final step casts it and finishes
            // it.
            LoginHelper.loginUser(this.view.context, data);
            this.view.resetGetCodeButton();
            this.view.countDownTimer = null;
            ((Activity) this.view.context).finish();
        }
    }
}
