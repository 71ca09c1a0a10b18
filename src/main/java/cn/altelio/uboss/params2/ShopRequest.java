/*
 * Builds signed parameter maps for app version, shop, coupon code, checkout and version requests.
 * Each method appends the private key, app id, session and its own values to one string in a fixed
 * order, signs it, and mirrors the values into the map. Optional shop and address ids are
 * normalized to empty strings in both places, so the sign and the map agree.
 */
package cn.altelio.uboss.params2;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装请求所需的商铺参数
 */
public class ShopRequest extends BaseRequest {
    public ShopRequest(Context context) {
        super(context);
    }

    public Map<String, String> buildAppVersionParams() {
        String secret = ToastUtils2.getSecret();
        String app_id = appId;
        String session = ShopRequest.session;
        StringBuilder sb = new StringBuilder();
        // Signs key, app id, session, secret and the literal v5, which is also sent as
        // app_version.
        sb.append(privateKey).append(app_id).append(session).append(secret);
        sb.append("v5");
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("session", session);
        params.put("secret", secret);
        params.put("app_version", "v5");
        params.put("sign", sign(sb.toString()));
        return params;
    }

    public Map<String, String> buildShopParams(final String shop_id) {
        String secret = ToastUtils2.getSecret();
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey);
        sb.append(appId);
        sb.append(session);
        sb.append(secret);
        sb.append("v5");
        // An empty or null shop_id becomes an empty string in both sign and map. A null id is
        // therefore sent as empty rather than null, and the sign never contains the text null.
        if (TextUtils.isEmpty(shop_id)) {
            sb.append("");
        } else {
            sb.append(shop_id);
        }

        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("session", session);
        params.put("secret", secret);
        params.put("app_version", "v5");
        if (TextUtils.isEmpty(shop_id)) {
            params.put("shop_id", "");
        } else {
            params.put("shop_id", shop_id);
        }
        params.put("sign", sign(sb.toString()));
        return params;
    }

    /**
     * The coupon code is signed before v5 and the shop id. A null code would append the text null
     * while the map stores null.
     */
    public Map<String, String> buildCodeParams(final String coupon_code, final String shop_id) {
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey);
        sb.append(appId);
        sb.append(session);
        sb.append(coupon_code);
        sb.append("v5");
        if (TextUtils.isEmpty(shop_id)) {
            sb.append("");
        } else {
            sb.append(shop_id);
        }

        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("session", session);
        params.put("code", coupon_code);
        params.put("app_version", "v5");
        // The same empty-string normalization of shop_id as buildShopParams, so the map agrees
        // with the signed string.
        if (TextUtils.isEmpty(shop_id)) {
            params.put("shop_id", "");
        } else {
            params.put("shop_id", shop_id);
        }
        params.put("sign", sign(sb.toString()));
        return params;
    }

    public Map<String, String> buildCheckoutParams(final String addr_id, final String coupon_id, final String shop_id, final String loc_id) {
        // Logs each input before building; loc_id is labelled as region_id here to match the key
        // it is sent under.
        LogUtils.log("---addr_id----"+addr_id);
        LogUtils.log("---coupon_id----"+coupon_id);
        LogUtils.log("----shop_id---"+shop_id);
        LogUtils.log("----region_id---"+loc_id);
        // Signs key, app id, session, addr_id, coupon_id, shop_id and loc_id in that order. For
        // example, an empty addr, coupon C, empty shop and region R sign key+app+session+"CR".
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey);
        sb.append(appId);
        sb.append(session);
        // Only addr_id and shop_id get the empty-string normalization. coupon_id and loc_id are
        // used as given, so a null one appends the text null.
        if (TextUtils.isEmpty(addr_id)) {
            sb.append("");
        } else {
            sb.append(addr_id);
        }
        sb.append(coupon_id);
        if (TextUtils.isEmpty(shop_id)) {
            sb.append("");
        } else {
            sb.append(shop_id);
        }
        sb.append(loc_id);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("session", session);
        if (TextUtils.isEmpty(addr_id)) {
            params.put("addr_id", "");
        } else {
            params.put("addr_id", addr_id);
        }
        params.put("coupon_id", coupon_id);
        if (TextUtils.isEmpty(shop_id)) {
            params.put("shop_id", "");
        } else {
            params.put("shop_id", shop_id);
        }
        // loc_id is sent under the key region_id.
        params.put("region_id", loc_id);
        params.put("sign", sign(sb.toString()));
        return params;
    }

    /**
     * 构建带版本号的请求参数
     *
     * @return 参数集合
     */
    public Map<String, String> buildVersionParams() {
        // Like buildAppVersionParams without the secret: signs key, app id, session and v5.
        String app_id = appId;
        String session = ShopRequest.session;
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey).append(app_id).append(session);
        sb.append("v5");

        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("session", session);
        params.put("app_version", "v5");
        params.put("sign", sign(sb.toString()));
        return params;
    }
}
