// Stand-in for the Bugly SDK start options, which are not served: holds the values it is given.
package com.tencent.bugly;

public class BuglyStrategy {

    String appVersion;
    String appChannel;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }
}
