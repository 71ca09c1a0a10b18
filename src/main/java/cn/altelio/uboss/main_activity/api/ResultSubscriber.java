/*
 * Adapts an RxJava Observer into two callbacks: each emitted item goes to onSuccess, and each
 * error is first reported as an analytics event carrying the throwable's message, then handed to
 * onFailure.
 */
package cn.altelio.uboss.main_activity.api;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.utils.AnalyticsHelper;

public abstract class ResultSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onError(Throwable throwable) {
        //上报接口异常统计
        AnalyticsHelper.trackEventWithLabel(MyApplication.getInstance(), "购物车接口异常", throwable.getMessage());
        // Runs after the analytics report, so a subclass sees a failure only once it has been
        // tracked.
        onFailure(throwable);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }


    /**
     * 获取到response结果时回调
     */
    protected abstract void onSuccess(T response);

    /**
     * 获取response结果失败的回调
     */
    protected abstract void onFailure(Throwable throwable);
}
