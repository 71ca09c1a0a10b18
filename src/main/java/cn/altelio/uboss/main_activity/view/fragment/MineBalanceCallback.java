/*
 * Receives the CreditReturnInfo response for the Mine screen. A ret of 0 with data stores that
 * data on the fragment and signals the fragment's handler with message 10271, while a nonzero ret
 * shows the server's msg as a toast. Errors post an EmptyModelB on the default EventBus.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.event.EmptyModelB;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.utils.CommonUtils;
import cn.altelio.uboss.utils.LogUtils;

class MineBalanceCallback implements io.reactivex.Observer<ApiResponse<CreditReturnInfo>> {
    final MineFragment fragment;

    MineBalanceCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyModelB());
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onNext(ApiResponse<CreditReturnInfo> result) {
        handleBalance(result);
    }

    public void handleBalance(ApiResponse<CreditReturnInfo> result) {
        int ret = result.ret;
        String msg = result.msg;
        LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
        // A ret of 0 with null data ends silently, with no message and no toast.
        if (result.ret == 0) {
            if (result.data != null) {
                // The field is set before sendEmptyMessage, so the data is in place by the time
                // the handler processes 10271.
                this.fragment.addMoneyInfo = result.data;
                LogUtils.log("--BalanceMoney--onNext----" + this.fragment.addMoneyInfo.toString());
                this.fragment.handler.sendEmptyMessage(10271);
                return;
            }
            return;
        }
        CommonUtils.showToast(this.fragment.context, result.msg);
    }
}
