/*
 * Holds the credentials every request builder signs with, plus the shared signing helpers. Each
 * constructor reloads session, private key and app id into static fields, so every instance,
 * including older ones, sees the values from the most recent construction. Subclasses either build
 * their own signed maps or start from buildPrefix, append values, and pass the builder to
 * buildParams, which signs it and adds the common entries.
 */
package cn.altelio.uboss.params2;

import android.content.Context;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.utils.AppSettings;

import com.android.volley.RequestQueue;

import net.sourceforge.simcpux.MD5;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装请求所需的通用参数
 */
public class BaseRequest {
    /**
     * Static and overwritten by every constructor. Subclasses read these directly or copy them
     * into locals of the same value.
     */
    protected static String session;
    protected static String privateKey;
    protected static String appId;
    /**
     * Only the three-argument constructor sets baseUrl, requestQueue and callback. The other
     * constructors leave them null.
     */
    public String baseUrl;

    protected Context context;
    public RequestQueue requestQueue;
    public ResultCallback callback;

    public BaseRequest() {
        // The no-argument form uses the application instance as its context.
        context = MyApplication.getInstance();
        session = Global.getSessionId();
        privateKey = AppSettings.getPrivateKey(context);
        appId = AppSettings.getAppId(context);
    }

    public BaseRequest(Context context) {
        this.context = context;
        session = Global.getSessionId();
        privateKey = AppSettings.getPrivateKey(this.context);
        appId = AppSettings.getAppId(this.context);
    }

    public BaseRequest(Context context, RequestQueue requestQueue,
                       ResultCallback callback) {
        this.context = context;
        session = Global.getSessionId();
        privateKey = AppSettings.getPrivateKey(this.context);
        appId = AppSettings.getAppId(this.context);
        this.requestQueue = requestQueue;
        this.callback = callback;
        baseUrl = Global.getHostUrl();
    }

    /**
     * Returns the MD5 digest string of the content's bytes in the platform default charset,
     * upper-cased. Any change in a value or in append order changes the result.
     */
    protected static String sign(String content) {
        return MD5.getMessageDigest(
                content.getBytes()).toUpperCase();
    }

    /**
     * 构建请求参数前缀
     *
     * @param withSession 是否添加session
     *
     * @return 请求参数前缀
     */
    protected StringBuilder buildPrefix(boolean withSession) {
        StringBuilder sb = new StringBuilder();
        // The order is private key, app id, then session when asked for. Callers append their own
        // values after this.
        sb.append(privateKey);
        sb.append(appId);
        if (withSession) {
            sb.append(session);
        }
        return sb;
    }

    /**
     * 构建请求通用参数集合
     *
     * @param withSession 是否添加session
     * @param paramString 已有的参数字符串
     *
     * @return 请求通用参数集合
     */
    protected Map buildParams(boolean withSession,
                              StringBuilder paramString) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        if (withSession) {
            params.put("session", session);
        }
        // Signs whatever the caller appended. control_app_version is added after signing, so sign
        // does not cover it.
        String signStr = sign(paramString.toString());
        params.put("sign", signStr);
        params.put("control_app_version", "342_Android");
        return params;
    }
}
