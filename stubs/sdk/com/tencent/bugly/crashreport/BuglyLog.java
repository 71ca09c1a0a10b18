// Stand-in for the Bugly log upload, which is not served: no-op.
package com.tencent.bugly.crashreport;

public class BuglyLog {

    private BuglyLog() {
    }

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }
}
