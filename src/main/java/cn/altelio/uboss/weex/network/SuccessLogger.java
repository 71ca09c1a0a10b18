/*
 * Consumer that logs a success message with the full URL it was given; it ignores the emitted
 * value and never uses the client it holds.
 */
package cn.altelio.uboss.weex.network;

import cn.altelio.uboss.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * 成功，仅打印log
 *
 */

class SuccessLogger implements Consumer {
    final ApiClient client;
    final String url;
    SuccessLogger(ApiClient client,String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void accept(Object o) {

        LogUtils.log("网络接口POST请求执行【成功】:" + url);
    }
}
