/*
 * Builds signed maps for card-code and secret requests. Each signs key, app id and session plus
 * one value, and adds a fixed credit_version entry that the sign does not cover.
 */
package cn.altelio.uboss.params2;

import android.content.Context;

import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装带cardcode及secret的请求参数
 */
public class CardRequest extends BaseRequest {

    public CardRequest(Context context) {
        super(context);
    }

    public Map<String, String> buildCardParams(final String cardcode) {
        String app_id = appId;
        String session = CardRequest.session;
        StringBuilder sb = new StringBuilder();
        // The signed string is key, app id, session, cardcode. For example, K, A, S and code C
        // sign "KASC"; a null code appends the text null.
        sb.append(privateKey).append(app_id).append(session).append(cardcode);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("session", session);
        params.put("cardcode", cardcode);
        params.put("sign", sign(sb.toString()));
        // Added after sign is computed, and not part of the signed string.
        params.put("credit_version", "v5");
        return params;
    }

    public Map<String, String> buildSecretParams() {
        String secret = ToastUtils2.getSecret();
        String app_id = appId;
        String session = CardRequest.session;
        StringBuilder sb = new StringBuilder();
        // Same layout, with the secret from ToastUtils2 in place of the card code.
        sb.append(privateKey).append(app_id).append(session).append(secret);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("session", session);
        params.put("secret", secret);
        params.put("sign", sign(sb.toString()));
        params.put("credit_version", "v5");
        return params;
    }
}
