package cn.altelio.uboss.network.callback;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.R;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

/**
 * Hands each result of an ApiClient request to its ResultListener. A failed request reaches the
 * listener not at all: it is logged, and when a Context was given the network error is shown.
 */
public class ResultSubscriber<T> implements Observer<T> {
    private final Context context;
    private final ResultListener<T> listener;

    public ResultSubscriber(Context context, ResultListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public ResultSubscriber(ResultListener<T> listener) {
        this(null, listener);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtils.log("请求失败: " + throwable);
        if (context != null) {
            ToastUtils2.showToast(context, context.getString(R.string.dialog_net_connection_error));
        }
    }

    @Override
    public void onComplete() {
    }
}
