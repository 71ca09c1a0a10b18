/*
 * Handler bound to the looper of the thread that builds the SplashPresenter; it receives the
 * location lookup result (what 1004) and resumes the splash routing through proceed whatever the
 * outcome.
 */
package cn.altelio.uboss.utils.analytics;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.tendcloud.tenddata.TCAgent;

class SplashHandler extends Handler {

    final SplashPresenter presenter;

    SplashHandler(SplashPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1004:
                LogUtils.log("反编译出的地址是：" + msg.arg1);
                // arg1 of 0 marks success and sets Global.isStartSuccess, which proceed requires
                // before it considers the guide page; any other value is reported and a message
                // shown.
                if (msg.arg1 == 0) {// 成功
                    presenter.address = "";
                    Global.isStartSuccess = true;
                } else {// 失败
                    TCAgent.onEvent(this.presenter.context, "");
                    ToastUtils2.showMessage(this.presenter.context, "");
                }
                // 继续跳转流程
                presenter.proceed();
                break;

        }
    }
}
