// Stand-in for the TalkingData analytics SDK, which is not served: no-op.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Every body is empty, so nothing is recorded or reported, unlike TalkingData's TCAgent.
 */
public class TCAgent {

    public static boolean LOG_ON = true;

    private TCAgent() {
    }

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
    }

    public static void setGlobalKV(String key, Object value) {
    }

    public static void removeGlobalKV(String key) {
    }

    public static void onError(Context context, Throwable throwable) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
