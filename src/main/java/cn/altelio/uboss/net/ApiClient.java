/*
 * Queues Volley requests for one typed API call and keeps the result type, the caller's
 * ResultCallback and a tag that is set on the request and passed to every callback.
 * sendStringRequest sends a GET with the params in the query string, and sendJsonRequest posts
 * them as a form. The listener classes read these fields directly and call parseResult, which
 * turns response JSON into T.
 */
package cn.altelio.uboss.net;

import android.content.Context;
import android.net.Uri;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.JsonParser;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * 接口网络请求 核心类
 */
public class ApiClient<T> {

    int tag;
    Context context;
    Class<T> type;
    ResultCallback<T> listener;

    private static RequestQueue defaultQueue;

    public ApiClient(Context context, Class<T> type, ResultCallback<T> listener, int tag) {
        this.context = context.getApplicationContext();
        this.type = type;
        this.listener = listener;
        this.tag = tag;
    }

    /**
     * params must be non-null, because the app version entry is put into it before the map is
     * turned into the query string.
     */
    public void sendStringRequest(RequestQueue requestQueue, String url, Map<String, String> params) {
        params.put("control_app_version", "342_Android");
        LogUtils.log("【" + url + "：接口参数】" + params.toString());
        String requestUrl = url;
        if (params != null) {
            requestUrl = url.concat(buildQuery(params));
        }
        Utf8StringRequest request = new Utf8StringRequest(requestUrl, new ApiSuccessListener(this), new ApiErrorListener(this, url));
        request.setTag(tag);
        requestQueue.add(request);
    }

    /** The one app-wide queue, for requests whose caller has none of its own. */
    public static synchronized RequestQueue defaultQueue(Context context) {
        if (defaultQueue == null) {
            defaultQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return defaultQueue;
    }

    /**
     * A null queue falls back to the shared default queue. The start time taken here lets
     * TimedSuccessListener log the round trip.
     */
    public void sendJsonRequest(RequestQueue requestQueue, String url, Map<String, String> params) {
        if (requestQueue == null) {
            requestQueue = defaultQueue(context);
        }
        params.put("control_app_version", "342_Android");
        LogUtils.log("【" + url + "：接口参数】" + params.toString());
        final long start = System.nanoTime();
        // Method 1 is Volley's POST, so ParamsRequest sends the map as the form body.
        ParamsRequest request = new ParamsRequest(this, 1, url, new TimedSuccessListener(this, start), new PostErrorListener(this, url), params);
        request.setTag(tag);
        requestQueue.add(request);
    }

    /**
     * A parse failure and an expired session both give null. The session is checked after parsing,
     * so an expired session returns null even when parsing succeeded.
     */
    T parseResult(String string) {
        T t = new JsonParser<T>(type).parseJson(string);
        if (t == null) {
            LogUtils.log("获取结果对象 t:null");
        }
        if (isSessionExpired(string)) {
            return null;
        }
        return t;
    }

    /**
     * 返回的 ret 为 -4 时表示登录失效
     */
    private boolean isSessionExpired(String response) {
        boolean result = false;
        // Finds the literal text "ret": followed by a space and compares the next two characters.
        // For {"ret": -4, ...} the substring is -4 and the check passes, but "ret":-4 without the
        // space is not found. The bounds test keeps the substring inside the response.
        int index = response.indexOf("\"ret\": ");
        if (index < 0 || index + 7 + 2 > response.length()) {
            return result;
        }
        String sub = response.substring(index + 7, index + 7 + 2);
        if ("-4".equals(sub)) {
            result = true;
            ToastUtils2.show(context, "账号异常，请重新登录");
            LogUtils.log("session失效");
            AnalyticsHelper.trackEventWithLabel(context, "session失效", response);
        }
        return result;
    }

    /**
     * 把Map类型转换成URL?a=1&b=2的形式
     */
    private String buildQuery(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        if (params != null && params.size() > 0) {
            boolean isFirst = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (isFirst) {
                    // Null values are skipped, the first kept entry starts with ? and later ones
                    // with &, and only values are encoded. In the map's iteration order, {a=1,
                    // b=null, c=x y} gives ?a=1&c=x%20y.
                    stringBuilder.append(String.format("?%s=%s", entry.getKey(), Uri.encode(entry.getValue())));
                    isFirst = false;
                } else {
                    stringBuilder.append(String.format("&%s=%s", entry.getKey(), Uri.encode(entry.getValue())));
                }
            }
        }
        return stringBuilder.toString();
    }

}
