/*
 * Exchanges a WeChat authorization code for an access token with one Volley request. The reply
 * goes to a Handler as a Message whose what is fixed at construction and whose obj is the raw
 * response text, or null on any error. The request queue is created per helper from the activity.
 * release() stops the queue and drops the handler, so later requests are ignored and replies
 * arriving afterwards are not delivered.
 */
package cn.altelio.uboss.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.utils.LogUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * 用微信授权 code 换取 access_token; 结果(返回的 json 文本, 失败为 null)以 Message{what, obj} 发给 handler.
 */
public class WxLoginHelper2 implements Response.Listener<String>, Response.ErrorListener {

    private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    private Handler handler;
    private final int what;
    private RequestQueue requestQueue;

    public WxLoginHelper2(Activity activity, Handler handler, int what) {
        this.handler = handler;
        this.what = what;
        this.requestQueue = Volley.newRequestQueue(activity);
    }

    public void requestAccessToken(String appId, String secret, String code, String grantType) {
        // After release() the queue is null and the request is dropped without any callback.
        if (requestQueue == null) {
            return;
        }
        String url = ACCESS_TOKEN_URL + "?appid=" + appId + "&secret=" + secret + "&code=" + code
                + "&grant_type=" + grantType;
        // This constructor of StringRequest sends a GET, and this object serves as both the
        // success and the error listener.
        requestQueue.add(new StringRequest(url, this, this));
    }

    @Override
    public void onResponse(String response) {
        LogUtils.log("微信access_token：" + response);
        sendResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log("微信access_token获取失败");
        sendResult(null);
    }

    private void sendResult(String result) {
        if (handler != null) {
            // Message.obtain takes a pooled message with its target already set to handler, and
            // delivery happens on that handler's thread.
            Message msg = Message.obtain(handler, what, result);
            handler.sendMessage(msg);
        }
    }

    public void release() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        handler = null;
    }
}
