/*
 * RxJava observer for the balance request of BalanceMoneyActivity. onNext casts each item to
 * ApiResponse<CreditReturnInfo> and passes it to handleResult; on ret 0 with data it stores
 * balanceInfo and posts message 1027, which BalanceMoneyHandler turns into refreshView. Errors are
 * only logged.
 */
package cn.altelio.uboss;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.utils.LogUtils;

class BalanceMoneyObserver implements Observer {
    final BalanceMoneyActivity activity;

    BalanceMoneyObserver(BalanceMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        ApiResponse<CreditReturnInfo> dto = (ApiResponse<CreditReturnInfo>) o;
        handleResult(dto);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log(String.format("balance request error=%s", e));
    }

    @Override
    public void onComplete() {

    }

    public void handleResult(ApiResponse<CreditReturnInfo> result) {
        if (result != null) {
            int ret = result.ret;
            String msg = result.msg;
            LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
            // Non-zero ret or null data leaves balanceInfo as it was and sends nothing, so the
            // screen keeps its previous values.
            if (ret == 0) {
                if (result.data != null) {
                    activity.balanceInfo = result.data;
                    activity.handler.sendEmptyMessage(1027);
                }
            }
        }
    }
}
