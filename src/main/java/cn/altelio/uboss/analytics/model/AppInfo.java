package cn.altelio.uboss.analytics.model;

import java.io.Serializable;

/**
 * 应用信息实体类
 */

public class AppInfo implements Serializable{
    /**
     * 应用名称
     */
    public String appName;
    /**
     * 应用版本号
     */
    public int versionCode;
    /**
     * 应用版本名称
     */
    public String versionName;
    /**
     * 包名
     */
    public String packageName;
    /**
     * 应用第一次安装时间
     */
    public String firstInstallTime;
    /**
     * 应用最后一次更新时间
     */
    public String lastUpdateTime;

}
