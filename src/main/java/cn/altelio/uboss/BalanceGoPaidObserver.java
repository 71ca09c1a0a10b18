/*
 * RxJava observer for the card payment request of BalanceGoPaidActivity. onNext casts each emitted
 * item to ApiResponse<CreditReturnInfo> and hands it to handleResult, which logs and tracks the
 * ret and msg pair and then branches on ret. Success stores creditInfo and posts message 1024 to
 * the activity's handler; -3 opens phone binding; other codes clear the card field and show the
 * server message. Subscription, errors and completion are ignored.
 */
package cn.altelio.uboss;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;

class BalanceGoPaidObserver implements Observer {
    final BalanceGoPaidActivity activity;

    BalanceGoPaidObserver(BalanceGoPaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ApiResponse<CreditReturnInfo> response = (ApiResponse<CreditReturnInfo>) o;
        handleResult(response);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * 处理返回结果
     */
    public void handleResult(ApiResponse<CreditReturnInfo> response) {
        if (response != null) {
            int ret = response.ret;
            String msg = response.msg;
            // For ret 0 and msg "ok" this gives "ret=0;meg=ok", the same string logged and sent as
            // the analytics label.
            String resultMsg = String.format("ret=%s;meg=%s", ret, msg);
            LogUtils.log(resultMsg);
            AnalyticsHelper.trackEventWithLabel(activity.context, "order_pay订单确认接口", resultMsg);
            if (ret == 0) {
                // ret 0 with null data does nothing, so no dialog appears.
                if (response.data != null) {
                    activity.creditInfo = response.data;
                    activity.uiHandler.sendEmptyMessage(1024);
                }
            } else if (ret == -3) {
                NavigationUtils.startActivity(activity.context, BandTelPhoneActivity2.class);
            } else {
                activity.cardEdit.setText("");
                activity.alertDialog("掌柜提示", response.msg, true);
            }
        }
    }
}
