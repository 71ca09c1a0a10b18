/*
 * Sends three requests through ApiClient on the given Volley RequestQueue: a login carrying
 * WxUserInfoData, a request to the code path with a mobile number, and a bind of a mobile number
 * with a rand value. Each public method builds its map with a private builder. That builder signs
 * BaseRequest.privateKey + appId and its values with the inherited sign method. The method then
 * adds its path to baseUrl in a local variable and gives ApiClient the result type and callback.
 * The login signature has no session, while the code and bind signatures include it.
 */
package cn.altelio.uboss.params3;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.analytics.device.DeviceInfo;
import cn.altelio.uboss.model.LoginBindInfo;
import cn.altelio.uboss.model.SmsSendInfo;
import cn.altelio.uboss.model.WxLoginInfo;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.wxapi.WxUserInfoData;

import com.google.gson.Gson;
import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class WxLoginRequest extends BaseRequest {

    public WxLoginRequest(Context context, RequestQueue requestQueue, ResultCallback callback) {
        super(context, requestQueue, callback);
    }

    /**
     * The URL is built in a local, so baseUrl itself is not changed and repeated logins use the
     * same path.
     */
    public void login(WxUserInfoData info) {
        Map<String, String> params = buildLoginParams(info);

        // Unlike requestCode and bindAccount, the whole map is logged here. It holds no session
        // field.
        LogUtils.log("参数：" + params.toString());
        String requestUrl = baseUrl + "/app/wx_login";

        ApiClient<LoginBindInfo> client = new ApiClient<LoginBindInfo>(context, LoginBindInfo.class, callback,
                1037);
        client.sendJsonRequest(requestQueue, requestUrl, params);
    }

    /**
     * Signs privateKey + appId + unionid + openid + nickname + headimgurl. info, type and device_id
     * are sent but not signed.
     */
    private Map<String, String> buildLoginParams(WxUserInfoData info) {
        StringBuilder signStr = new StringBuilder();
        signStr.append(BaseRequest.privateKey);
        signStr.append(BaseRequest.appId);
        // unionid, openid and nickname are appended as they are. A null one adds the text "null"
        // to the signed string while the map holds null.
        signStr.append(info.unionid);
        signStr.append(info.openid);
        signStr.append(info.nickname);
        // One isEmpty test on headimgurl decides both uses. An empty or null value is signed as
        // nothing and sent as "" under img_url, so the signature matches.
        if (TextUtils.isEmpty(info.headimgurl)) {
            LogUtils.log(info.headimgurl);
            signStr.append("");
        } else {
            signStr.append(info.headimgurl);
        }

        String type = "Android";
        // This Android id from DeviceInfo is sent as device_id. The signed string starts with
        // BaseRequest.privateKey instead.
        String deviceId = DeviceInfo.getAndroidId(MyApplication.getInstance());

        Map<String, String> params = new HashMap<>();
        params.put("app_id", BaseRequest.appId);
        params.put("union_id", info.unionid);
        params.put("openid", info.openid);
        params.put("nickname", info.nickname);
        if (TextUtils.isEmpty(info.headimgurl)) {
            params.put("img_url", "");
        } else {
            params.put("img_url", info.headimgurl);
        }

        // info carries the whole WxUserInfoData as Gson JSON. It is sent but is not part of the
        // signature.
        params.put("info", serializeUserInfo(info));

        String sign = sign(signStr.toString());
        params.put("sign", sign);
        params.put("type", type);
        params.put("device_id", deviceId);
        return params;
    }

    /**
     * Creates a new Gson for each call and logs the JSON before returning it. By default Gson's
     * toJson leaves out fields that are null.
     */
    private String serializeUserInfo(WxUserInfoData info) {
        Gson gson =new Gson();
        String json = gson.toJson(info);
        LogUtils.log(json);
        return json;
    }

    /**
     * Signs privateKey + appId + session + mobile.
     */
    private Map<String, String> buildCodeParams(String mobile) {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<>();
        params.put("app_id", BaseRequest.appId);

        params.put("session", BaseRequest.session);
        params.put("mobile", mobile);

        // For mobile "555", the signed string is privateKey + appId + session + "555".
        String signStr = privateKey + appId + session + mobile;
        String sign = sign(signStr);
        params.put("sign", sign);

        return params;
    }

    public void requestCode(String mobile) {
        Map<String, String> params = buildCodeParams(mobile);

        // 日志中不输出session
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("session");
        LogUtils.log("参数：" + logged.toString());
        String requestUrl = baseUrl + "/app/wx/code";

        ApiClient<SmsSendInfo> client = new ApiClient<SmsSendInfo>(context, SmsSendInfo.class, callback,
                1039);
        client.sendJsonRequest(requestQueue, requestUrl, params);
    }

    /**
     * Signs privateKey + appId + session + mobile + rand. type and device_id are sent but not
     * signed.
     */
    private Map<String, String> buildBindParams(String mobile, String rand) {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        // type and androidId are put after the sign and are not in the signed string. The id comes
        // from DeviceInfo with the application instance.
        String type = "Android";
        String androidId = DeviceInfo.getAndroidId(MyApplication.getInstance());

        Map<String, String> params = new HashMap<>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("mobile", mobile);
        params.put("rand", rand);

        // rand follows mobile with no separator. For mobile "555" and rand "0042", the tail after
        // the session is "5550042".
        String signStr = privateKey + appId + session + mobile + rand;
        String sign = sign(signStr);
        params.put("sign", sign);
        params.put("type", type);
        params.put("device_id", androidId);

        return params;
    }

    /**
     * Builds the map, logs it without session, and sends it to baseUrl plus "/app/wx/bind" with a
     * WxLoginInfo result type. No checks are made on mobile or rand.
     */
    public void bindAccount(String mobile, String rand) {
        Map<String, String> params = buildBindParams(mobile, rand);

        // 日志中不输出session
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("session");
        LogUtils.log("参数：" + logged.toString());
        String requestUrl = baseUrl + "/app/wx/bind";

        ApiClient<WxLoginInfo> client = new ApiClient<WxLoginInfo>(context, WxLoginInfo.class, callback,
                1040);
        client.sendJsonRequest(requestQueue, requestUrl, params);
    }
}
