/*
 * Receives the send-code response for PhoneMsgTestView and stores it on the view. On success it
 * saves the returned session in the view's phone field, confirms with a toast and focuses the code
 * field; a failed response or a stream error resets the get-code button.
 */
package cn.altelio.uboss.views;

import android.widget.Toast;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.SessionInfo;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SendCodeObserver implements Observer<ApiResponse<SessionInfo>> {
    final PhoneMsgTestView view;

    SendCodeObserver(PhoneMsgTestView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext( ApiResponse<SessionInfo> loginInfoObject) {
        ApiResponse<SessionInfo> data = (ApiResponse<SessionInfo>) loginInfoObject;
        handleSendCodeResult(data);
    }

    @Override
    public void onError( Throwable t) {
        LogUtils.log("获取验证码异常");
        this.view.resetGetCodeButton();
    }

    @Override
    public void onComplete() {
    }

    public void handleSendCodeResult(ApiResponse<SessionInfo> loginInfo) {
        this.view.loginResponse = loginInfo;
        if (this.view.loginResponse != null) {
            int ret = this.view.loginResponse.ret;
            LogUtils.log("获取验证码ret:" + ret);
            // A null payload or a nonzero ret is a failure and resets the button.
            if (this.view.loginResponse.data == null || ret != 0) {
                this.view.resetGetCodeButton();
            } else {
                // The phone field receives the session value, which VerifyCodeClickListener later
                // passes to submitCode.
                this.view.phone = ((SessionInfo) this.view.loginResponse.data).session;
                Toast.makeText(this.view.context, "验证码已发送", Toast.LENGTH_SHORT).show();
                this.view.codeEdit.requestFocus();
            }
            // This check sits outside the branch above, so ret -5, being nonzero, shows the server
            // message in addition to the reset.
            if (ret == -5) {
                ToastUtils2.showToast(this.view.context, this.view.loginResponse.msg);
            }
        } else {
            this.view.resetGetCodeButton();
        }
    }
}
