/*
 * Handler that finishes a checkout reply after PtCheckoutPresenter stores it and posts what 1033:
 * ret 0 with data keeps the CheckoutData and tells the caller, ret -3 opens phone binding, and
 * every other reply is tracked and shown in a confirm dialog whose button CheckoutDialogCallback
 * handles.
 */
package cn.altelio.uboss.pt.presenter;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.BandTelPhoneActivity2;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;

class CheckoutHandler extends Handler {
    final PtCheckoutPresenter presenter;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so messages run
     * on the thread that built the presenter.
     */
    CheckoutHandler(PtCheckoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1033:
                if (presenter.response != null) {
                    int ret = presenter.response.ret;
                    final String msg = presenter.response.msg;
                    String logData = String.format("ret=%s;meg=%s", ret, msg);
                    LogUtils.log(logData);
                    // ret 0 with null data falls through to the dialog branch.
                    if (ret == 0) {
                        presenter.checkoutData = presenter.response.data;
                        if (presenter.checkoutData != null) {
                            presenter.notifyCheckoutResult(true);
                            return;
                        }
                    }
                    if (ret == -3) {//没有绑定手机号码
                        NavigationUtils.startActivity(presenter.context, BandTelPhoneActivity2.class);
                    } else {
                        // 统计ret值及对应的msg
                        AnalyticsHelper.trackEventWithLabel(presenter.context,
                                "pt_order_checkout拼团checkout接口", logData);

                        DialogUtils.showConfirmDialog(presenter.context, msg, new CheckoutDialogCallback(this, ret));
                    }
                }
                // Reached on every path except success, including a null response.
                LogUtils.log("拼团检查异常");
                break;
        }
    }
}
