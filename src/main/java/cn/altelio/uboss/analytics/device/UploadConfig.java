/*
 * Returns the analytics upload base URL from the app config held in Global, reading it again on
 * each call.
 */
package cn.altelio.uboss.analytics.device;

import cn.altelio.uboss.config.Global;

/**
 * 埋点上报服务器地址, 取自应用配置(get_settings2)的 uploadFlumeServerUrl_https
 */
public class UploadConfig {

    public static String getBaseUrl() {
        return Global.getAppConfig().uploadFlumeServerUrl_https;
    }
}
