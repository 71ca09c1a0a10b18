package cn.altelio.uboss.api;

import cn.altelio.uboss.utils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Logs each request's method and URL, and the response code with the time it took.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        LogUtils.log("请求: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtils.log("响应: " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
