/*
 * Serves as an RxJava error consumer for a failed network POST, writing the request URL and the
 * throwable's string form into one log line.
 */
package cn.altelio.uboss.weex.network;

import cn.altelio.uboss.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * 失败，仅打印log; 订阅者仍会收到错误
 */
class ErrorLogger implements Consumer<Throwable> {
    final ApiClient client;
    final String url;

    ErrorLogger(ApiClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtils.log("网络接口POST请求执行【失败】:" + url + " " + throwable);
    }
}
