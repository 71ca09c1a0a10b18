/*
 * Adapts an RxJava stream of product-detail responses to the activity's callback pair, tagging
 * every result and error with request code 1012 so the activity handles them like its other
 * requests.
 */
package cn.altelio.uboss.activity;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ProductDetailInfo;

import com.android.volley.VolleyError;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * V2_FruitDetailActivity: 商品详情接口的结果交给页面的 onSuccess / onError (请求码 1012)
 */
class FruitDetailObserver implements Observer<ApiResponse<ProductDetailInfo>> {
    final V2_FruitDetailActivity activity;

    FruitDetailObserver(V2_FruitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(ApiResponse<ProductDetailInfo> result) {
        activity.onSuccess(result, 1012);
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is wrapped because the activity's onError takes a VolleyError.
        activity.onError(new VolleyError(e), 1012);
    }

    @Override
    public void onComplete() {
    }
}
