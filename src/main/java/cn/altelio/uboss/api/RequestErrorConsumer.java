package cn.altelio.uboss.api;

import io.reactivex.functions.Consumer;

import cn.altelio.uboss.utils.LogUtils;

/**
 * Logs a failed request with the name ApiClient gave it (an endpoint path, or empty). It only
 * observes: the subscriber still receives the error.
 */
class RequestErrorConsumer implements Consumer<Throwable> {
    final ApiClient apiClient;
    final String name;

    RequestErrorConsumer(ApiClient apiClient, String name) {
        this.apiClient = apiClient;
        this.name = name;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        LogUtils.log("网络接口请求错误:" + name + " " + throwable);
    }
}
