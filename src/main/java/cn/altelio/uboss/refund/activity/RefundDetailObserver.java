/*
 * Receives the refund detail API response as an RxJava observer. Each emitted value is cast to an
 * ApiResponse, and when its ret is 0 the data is stored on the activity and message 1059 is posted
 * so the activity's handler refreshes the views. A non-zero ret changes nothing, errors are only
 * logged, and subscribe and complete do nothing.
 */
package cn.altelio.uboss.refund.activity;

import io.reactivex.Observer;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.refund.bean.RefundDetailData;
import cn.altelio.uboss.utils.LogUtils;

class RefundDetailObserver implements Observer {

    final QueryRefundDetailActivity activity;

    RefundDetailObserver(QueryRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(@io.reactivex.annotations.NonNull Object value) {
        // The raw Observer delivers Object, so a value of any other type throws ClassCastException
        // here.
        handleDetailResult((ApiResponse) value);
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
        LogUtils.log("----" + t.getMessage());
    }

    @Override
    public void onComplete() {

    }

    /**
     * 详情接口返回结果
     *
     * @param rsp
     */
    public void handleDetailResult(@io.reactivex.annotations.NonNull ApiResponse<RefundDetailData> rsp) {
        LogUtils.log("------" + rsp.toString());
        if (rsp.ret == 0) {
            activity.refundDetail = rsp.data;
            activity.handler.sendEmptyMessage(1059);
        }
    }
}
