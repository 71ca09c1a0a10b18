/*
 * Adapts an RxJava Observer to PersonalActivity's callback pair. Each emitted response goes to
 * onSuccess and any error to onError, both tagged with the request code given at construction.
 * Subscription and completion events are ignored.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.model.ApiResponse;

import com.android.volley.VolleyError;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * PersonalActivity: 把个人中心 (1017) 和余额 (10271) 接口的结果交给页面的 onSuccess / onError, 并带上请求码
 */
class PersonalResultObserver<T> implements Observer<ApiResponse<T>> {
    final PersonalActivity activity;
    final int what;

    PersonalResultObserver(PersonalActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(ApiResponse<T> result) {
        activity.onSuccess(result, what);
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is wrapped in a VolleyError so the activity's Volley-style error handler
        // can take it unchanged.
        activity.onError(new VolleyError(e), what);
    }

    @Override
    public void onComplete() {
    }
}
