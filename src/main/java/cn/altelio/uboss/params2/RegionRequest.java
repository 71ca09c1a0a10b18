/*
 * Builds signed parameter maps for region and location lookups. Most methods hand-build the sign
 * from the private key, a secret and fixed literals. buildLocationParams picks one of three lookup
 * types from whichever input is present. buildRegionParams uses BaseRequest's buildPrefix and
 * buildParams helpers instead.
 */
package cn.altelio.uboss.params2;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装请求所需的区域参数
 */
public class RegionRequest extends BaseRequest {
    public RegionRequest(Context context) {
        super(context);
    }

    public Map<String, String> buildTypeParams() {
        String secret = ToastUtils2.getSecret();
        StringBuilder sb = new StringBuilder();
        // Signs key, the literal ANDROID (also sent as type) and the secret. App id and session
        // are not used.
        sb.append(privateKey).append("ANDROID").append(secret);
        Map<String, String> params = new HashMap<>();
        params.put("type", "ANDROID");
        params.put("secret", secret);
        params.put("sign", sign(sb.toString()));
        return params;
    }

    /**
     * Gives the same keys and sign as AddressRequest.buildKeyParams.
     */
    public Map<String, String> buildAppParams() {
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

    public Map<String, String> buildNextDayParams() {
        String secret = ToastUtils2.getSecret();
        String app_id = appId;
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey).append(app_id).append(secret);
        // The two literals are signed in the same order they are sent, version then next_day.
        // Neither adds a separator.
        sb.append("159").append("1");
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("secret", secret);
        params.put("version", "159");
        params.put("next_day", "1");
        params.put("sign", sign(sb.toString()));
        return params;
    }

    /**
     * 构建定位后提交地点参数
     *
     * @param loc 坐标(非空时按LOC类型提交)
     * @param name 名称(坐标为空时按NAME类型提交)
     * @param city 城市(与名称一起提交)
     * @return 定位后提交地点参数
     */
    public Map<String, String> buildLocationParams(String loc, String name, String city) {
        // The type is chosen by priority: a non-empty loc wins, then a non-empty name, otherwise
        // GPS with empty data.
        int type = 0;// 1: LOC, 2: NAME, 0: GPS
        String data;
        if (!TextUtils.isEmpty(loc)) {
            data = loc;
            type = 1;
        } else if (!TextUtils.isEmpty(name)) {
            data = name;
            type = 2;
        } else {
            data = "";
        }
        // The signed order is key, app id, type label, data (plus city for NAME), gd, V5, then
        // session; here session comes last. For example, an empty loc with name N and city C signs
        // key+app+"NAMENC"+"gdV5"+session.
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey);
        sb.append(appId);
        if (type == 1) {
            sb.append("LOC");
            sb.append(data);
        } else if (type == 2) {
            sb.append("NAME");
            sb.append(data);
            // City is used only for NAME. A null city appends the text null to the sign, while the
            // map stores null.
            sb.append(city);
        } else {
            // With neither loc nor name, the GPS label is signed and sent with an empty data
            // value.
            sb.append("GPS");
            sb.append(data);
        }
        sb.append("gd");
        sb.append("V5");
        sb.append(session);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        if (type == 1) {
            params.put("type", "LOC");
            params.put("data", data);
        }  else if (type == 2) {
            params.put("type", "NAME");
            params.put("data", data);
            params.put("city", city);
        } else {
            params.put("type", "GPS");
            params.put("data", data);
        }
        params.put("loc_from", "gd");
        // gd and V5 are sent under loc_from and app_version in the same order they were signed.
        params.put("app_version", "V5");
        params.put("sign", sign(sb.toString()));
        params.put("session", session);
        LogUtils.log("map: " + params.toString());
        return params;
    }

    public Map<String, String> buildRegionParams(final String regionId) {
        // For example, region R signs key+app+session+R. buildParams also adds
        // control_app_version, which no other method here sends.
        StringBuilder sb = buildPrefix(true);
        sb.append(regionId);
        Map<String, String> params = buildParams(true, sb);
        params.put("region_id", regionId);
        return params;
    }
}
