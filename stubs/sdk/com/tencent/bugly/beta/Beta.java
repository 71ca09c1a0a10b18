// Stand-in for the Bugly upgrade and hotfix module, which is not served: no-op, checkUpgrade finds nothing.
package com.tencent.bugly.beta;

public class Beta {

    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static boolean autoCheckUpgrade;
    public static long initDelay;

    private Beta() {
    }

    public static void installTinker() {
    }

    public static void checkUpgrade() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
