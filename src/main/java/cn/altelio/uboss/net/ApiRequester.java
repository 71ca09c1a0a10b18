/*
 * Entry point for four API calls. Each call builds an ApiClient for its result type and posts the
 * shared params through sendJsonRequest, using the stored queue, tag and callback.
 */
package cn.altelio.uboss.net;

import android.content.Context;

import cn.altelio.uboss.config.ApiConfig;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.AppConfig;
import cn.altelio.uboss.model.AppKeyInfo;
import cn.altelio.uboss.model.OrderResult;
import cn.altelio.uboss.model.ServerConfig;

import com.android.volley.RequestQueue;

import java.util.Map;

/**
 * 接口网络请求接口
 */
public class ApiRequester {
    public Context context;
    /**
     * Starts as the host URL. fetchSettings and fetchAlipay append their path to the current
     * value, so a second call on the same instance builds on the already extended URL, while the
     * two config fetches replace it.
     */
    public String url;
    public int tag;
    /**
     * May be null, in which case ApiClient uses its default queue.
     */
    public RequestQueue requestQueue;
    /**
     * Raw type; it receives the parsed result of whichever fetch is called.
     */
    public ResultCallback listener;
    public Map<String, String> params;

    @Deprecated
    public ApiRequester(Context context, RequestQueue requestQueue, Map<String, String> params, int tag, ResultCallback listener) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.params = params;
        this.tag = tag;
        this.listener = listener;
        this.url = Global.getHostUrl();
    }

    /**
     * 获取一些基本设置项
     */
    public void fetchSettings() {
        url += "/app/v5/get_settings2";
        new ApiClient<>(context, AppConfig.class, listener, tag).sendJsonRequest(requestQueue, url, params);
    }

    /**
     * 获取json格式的支付宝支付信息
     */
    public void fetchAlipay() {
        url += "/app/v5/alipay2";
        new ApiClient<>(context, OrderResult.class, listener, tag).sendJsonRequest(requestQueue, url, params);
    }

    /**
     * 请求 AppKeyInfo
     */
    public void fetchConfigAc(String host) {
        url = ApiConfig.getFirstHandUrl(context, host);
        new ApiClient<>(context, AppKeyInfo.class, listener, tag).sendJsonRequest(requestQueue, url, params);
    }

    /**
     * 请求 ServerConfig
     */
    public void fetchConfigAg(String host) {
        url = ApiConfig.getHostUrl(context, host);
        new ApiClient<>(context, ServerConfig.class, listener, tag).sendJsonRequest(requestQueue, url, params);
    }

}
