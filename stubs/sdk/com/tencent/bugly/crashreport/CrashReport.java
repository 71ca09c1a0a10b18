// Stand-in for the Bugly crash reporter, which is not served: no-op.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserSceneTag(Context context, int tagId) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void setUserId(String userId) {
    }

    /**
     * The throwable is dropped, not uploaded as the real Bugly reporter does.
     */
    public static void postCatchedException(Throwable e) {
    }

    public static class UserStrategy {

        String appChannel;
        String appVersion;
        String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }
}
