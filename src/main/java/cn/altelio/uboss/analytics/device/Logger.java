/*
 * Writes analytics error messages to the Android error log; a null message is logged as "null".
 */
package cn.altelio.uboss.analytics.device;

import android.util.Log;

/**
 * 埋点上报日志, 写到 tag "uboss-track" 下
 */
public class Logger {
    private static final String TAG = "uboss-track";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
