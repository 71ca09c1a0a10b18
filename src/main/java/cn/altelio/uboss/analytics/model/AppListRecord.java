/*
 * Serializable record of a device's installed apps, with app id, device id, user and submit time;
 * its fields are public and filled in directly by callers.
 */
package cn.altelio.uboss.analytics.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 安装列表上报实体类: 设备, 用户, 提交时间和已安装应用
 */
public class AppListRecord implements Serializable {
    public String appId;
    public String androidId;
    public String userName;
    public String submitTime;
    public ArrayList<AppInfo> appList;

    /**
     * Prints only the number of apps, 0 for a null list, instead of the whole list.
     */
    @Override
    public String toString() {
        return "AppListRecord{" +
                "appId='" + appId + '\'' +
                ", androidId='" + androidId + '\'' +
                ", userName='" + userName + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", appList=" + (appList == null ? 0 : appList.size()) +
                '}';
    }
}
