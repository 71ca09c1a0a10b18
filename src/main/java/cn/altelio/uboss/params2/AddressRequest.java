/*
 * Builds signed parameter maps for address operations: listing with a secret, by id, delete, add,
 * update and a session-free key request. Each method concatenates the shared private key, app id
 * and usually the session with its own values in a fixed order, signs that string through
 * BaseRequest.sign, and puts the same values plus sign into a HashMap. No map ever contains the
 * private key itself. The constructor refreshes BaseRequest's static credentials, so a new
 * instance reflects the current session.
 */
package cn.altelio.uboss.params2;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装请求所需的地址参数
 */
public class AddressRequest extends BaseRequest {
    public AddressRequest(Context context) {
        super(context);
    }

    /**
     * 构建带secret的地址请求参数
     *
     * @return 请求参数
     */
    public Map<String, String> buildAuthParams() {
        // The signed order is key, app id, session, secret, then the literal gd that is also sent
        // as loc_from. For example, key K, app A, session S and secret X sign "KASXgd".
        String secret = ToastUtils2.getSecret();
        String app_id = appId;
        // Logs the static session. The local declared next shadows it with the same value.
        LogUtils.log("session:" + session);
        String session = AddressRequest.session;
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey).append(app_id).append(session).append(secret).append("gd");
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("session", session);
        params.put("secret", secret);
        params.put("loc_from", "gd");
        params.put("sign", sign(sb.toString()));
        LogUtils.log(params.toString());
        return params;
    }

    /**
     * 构建带地址ID的请求参数
     *
     * @param addrId 地址ID
     *
     * @return 请求参数
     */
    public Map<String, String> buildAddressIdParams(String addrId) {
        // Signs key, app id, session and addrId. A null addrId appends the text null to the signed
        // string while the map stores null.
        String app_id = appId;
        String session = AddressRequest.session;
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey).append(app_id).append(session).append(addrId);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("session", session);
        params.put("addr_id", addrId);
        params.put("sign", sign(sb.toString()));
        return params;
    }

    /**
     * 构建带地址ID的请求参数
     *
     * @param addrId 地址ID
     *
     * @return 请求参数
     */
    public Map<String, String> buildAddressDeleteParams(String addrId) {
        // Produces exactly the same map as buildAddressIdParams; the two differ only in name.
        String app_id = appId;
        String session = AddressRequest.session;
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey).append(app_id).append(session).append(addrId);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("session", session);
        params.put("addr_id", addrId);
        params.put("sign", sign(sb.toString()));
        return params;
    }

    /**
     * 构建添加地址请求参数
     *
     * @param addressInfo 地址实体类
     *
     * @return 添加地址请求参数
     */
    public Map<String, String> buildAddParams(AddressInfo addressInfo) {
        // Fields are signed in the order name, tel, addr, title, detail, city, loc, then gd. Map
        // order is irrelevant, but reordering these appends changes the sign. Any null field
        // appends the text null to the signed string.
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey);
        sb.append(appId);
        sb.append(session);
        sb.append(addressInfo.name);
        sb.append(addressInfo.tel);
        sb.append(addressInfo.addr);
        sb.append(addressInfo.title);
        sb.append(addressInfo.detail);
        sb.append(addressInfo.city);
        sb.append(addressInfo.loc);
        sb.append("gd");
        // addr_type enters both the signed string and the map only when non-empty, keeping the two
        // consistent. For a null or empty type, neither contains it.
        if (!TextUtils.isEmpty(addressInfo.addr_type)) {
            sb.append(addressInfo.addr_type);
        }
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("session", session);
        params.put("name", addressInfo.name);
        params.put("tel", addressInfo.tel);
        params.put("addr", addressInfo.addr);
        params.put("title", addressInfo.title);
        params.put("detail", addressInfo.detail);
        params.put("city", addressInfo.city);
        params.put("loc", addressInfo.loc);
        params.put("loc_from", "gd");
        if (!TextUtils.isEmpty(addressInfo.addr_type)) {
            params.put("addr_type", addressInfo.addr_type);
        }
        // Sign is computed last from the finished builder, so it covers every value added above,
        // including addr_type when present.
        params.put("sign", sign(sb.toString()));
        return params;
    }

    /**
     * 构建更新地址请求参数
     *
     * @param addressInfo 地址实体类
     *
     * @return 更新地址请求参数
     */
    public Map<String, String> buildUpdateParams(AddressInfo addressInfo) {
        // Same layout as buildAddParams, except the address id is signed right after the session
        // and sent as addr_id.
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey);
        sb.append(appId);
        sb.append(session);
        sb.append(addressInfo.id);
        sb.append(addressInfo.name);
        sb.append(addressInfo.tel);
        sb.append(addressInfo.addr);
        sb.append(addressInfo.title);
        sb.append(addressInfo.detail);
        sb.append(addressInfo.city);
        sb.append(addressInfo.loc);
        sb.append("gd");
        // The same conditional addr_type rule as in buildAddParams, applied to both the string and
        // the map.
        if (!TextUtils.isEmpty(addressInfo.addr_type)) {
            sb.append(addressInfo.addr_type);
        }
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("session", session);
        params.put("addr_id", addressInfo.id);
        params.put("name", addressInfo.name);
        params.put("tel", addressInfo.tel);
        params.put("addr", addressInfo.addr);
        params.put("title", addressInfo.title);
        params.put("detail", addressInfo.detail);
        params.put("city", addressInfo.city);
        params.put("loc", addressInfo.loc);
        params.put("loc_from", "gd");
        if (!TextUtils.isEmpty(addressInfo.addr_type)) {
            params.put("addr_type", addressInfo.addr_type);
        }
        params.put("sign", sign(sb.toString()));
        return params;
    }

    /**
     * 构建带secret的请求参数(不含session)
     *
     * @return 请求参数
     */
    public Map<String, String> buildKeyParams() {
        // Signs only key, app id and secret, and the map has no session entry.
        String secret = ToastUtils2.getSecret();
        String app_id = appId;
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey).append(app_id).append(secret);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("secret", secret);
        params.put("sign", sign(sb.toString()));
        return params;
    }
}
