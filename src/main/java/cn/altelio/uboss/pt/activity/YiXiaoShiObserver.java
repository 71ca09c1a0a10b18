/*
 * Adapts an RxJava Observer to the fragment's Volley-style callbacks. Each emitted result goes to
 * onSuccess, and an error goes to onError wrapped in a VolleyError, both tagged with the request
 * code given at construction.
 */
package cn.altelio.uboss.pt.activity;

import com.android.volley.VolleyError;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * YiXiaoShiFragment: 接口结果交给页面的 onSuccess / onError, 带上请求码 (1006 商品列表, 1014 购物车检出)
 */
class YiXiaoShiObserver<T> implements Observer<T> {
    final YiXiaoShiFragment fragment;
    final int tag;

    YiXiaoShiObserver(YiXiaoShiFragment fragment, int tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(T result) {
        fragment.onSuccess(result, tag);
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable becomes the VolleyError's cause.
        fragment.onError(new VolleyError(e), tag);
    }

    @Override
    public void onComplete() {
    }
}
