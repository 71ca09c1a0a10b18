/*
 * Error hook for network calls: it logs the failure with its endpoint and sends an analytics event
 * carrying the error message; it posts no bus event, so UI state is left to the subscriber.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.LogUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * handler the network error
 */

class PostErrorConsumer implements Consumer<Throwable> {

    final BaseHandler handler;

    final String apiPath;

    PostErrorConsumer(BaseHandler handler, String apiPath) {
        this.handler = handler;
        this.apiPath = apiPath;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        logError(throwable);
    }

    public void logError(Throwable throwable) {
        LogUtils.log("网络接口POST请求执行【异常】:" + this.apiPath);
        LogUtils.log(throwable.getMessage());
        // The message is the only parameter; a null message is stored as null, which HashMap
        // allows.
        Map<String, String> params = new HashMap<>();
        params.put("异常信息", throwable.getMessage());
        AnalyticsHelper.trackEventWithParams(MyApplication.getInstance(), "网络接口POST请求错误", apiPath, params);
    }
}
