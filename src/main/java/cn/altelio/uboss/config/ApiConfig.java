/*
 * Builds the authorization and host-info URLs from a host taken first from the argument, then from
 * the saved setting, then from the built-in constant, always over HTTPS.
 */
package cn.altelio.uboss.config;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.utils.AppSettings;

/**
 * 启动时的授权和服务器配置接口地址, 取自设置项 Host
 */
public class ApiConfig {

    /** 上线环境, 同 BugActivity.ONLINE_HOST */
    private static final String ONLINE_HOST = "app.example";

    /** 授权接口 */
    public static String getFirstHandUrl(Context context, String host) {
        return baseUrl(context, host) + "/app/v5/first_hand";
    }

    /** 域名协议信息接口 */
    public static String getHostUrl(Context context, String host) {
        return baseUrl(context, host) + "/app/v5/host_info";
    }

    private static String baseUrl(Context context, String host) {
        if (TextUtils.isEmpty(host)) {
            host = AppSettings.getHost(context);
        }
        if (TextUtils.isEmpty(host)) {
            host = ONLINE_HOST;
        }
        return "https://" + host;
    }
}
