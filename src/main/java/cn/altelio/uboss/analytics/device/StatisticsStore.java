/*
 * Saves and loads the report counts as one Gson JSON string under a single app preference key;
 * each save replaces the previous value.
 */
package cn.altelio.uboss.analytics.device;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.analytics.model.TrackCounts;
import cn.altelio.uboss.utils.AppSettings;

import com.google.gson.Gson;

/**
 * 埋点上报次数统计(请求/成功/错误/失败), 以 JSON 存在应用偏好里
 */
public class StatisticsStore {
    private static final String KEY_TRACK_COUNTS = "track_counts";

    /** 取出保存的统计, 没有时为 null */
    public static TrackCounts getErrorInfo(Context context) {
        String json = (String) AppSettings.getAppPref(context, KEY_TRACK_COUNTS, "");
        // Counts that were never saved, or were saved as empty, read back as null rather than as
        // an empty counts object.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, TrackCounts.class);
    }

    public static void saveErrorInfo(Context context, TrackCounts counts) {
        AppSettings.putAppPref(context, KEY_TRACK_COUNTS, new Gson().toJson(counts));
    }
}
