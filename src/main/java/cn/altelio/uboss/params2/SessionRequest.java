/*
 * Builds one signed map carrying app id, session and secret, signed over key, app id, session and
 * secret in that order.
 */
package cn.altelio.uboss.params2;

import android.content.Context;

import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装请求所需的鉴权参数
 */
public class SessionRequest extends BaseRequest {
    public SessionRequest(Context context) {
        super(context);
    }

    public Map<String, String> buildSessionParams() {
        String secret = ToastUtils2.getSecret();
        String app_id = appId;
        // This local copies the static session that this instance's constructor just refreshed.
        String session = SessionRequest.session;
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey).append(app_id).append(session).append(secret);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("session", session);
        params.put("secret", secret);
        params.put("sign", sign(sb.toString()));
        return params;
    }
}
