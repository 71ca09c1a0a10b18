/*
 * Writes messages to the Android log under one tag; the methods differ only in priority, debug for
 * most, info for i and info, and error for showMessage.
 */
package cn.altelio.uboss.utils;

import android.util.Log;

/**
 * 日志工具, 全部写到 tag "uboss" 下
 */
public class LogUtils {
    private static final String TAG = "uboss";

    public static void log(Object msg) {
        // String.valueOf writes a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }

    public static void logJson(String json) {
        Log.d(TAG, String.valueOf(json));
    }

    /**
     * 记录需要注意的消息(错误返回, 未匹配的请求标签)
     */
    public static void showMessage(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
