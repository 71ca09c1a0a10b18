/*
 * Reads the device's ANDROID_ID from secure settings, turning a null result into an empty string
 * so callers always get a non-null value.
 */
package cn.altelio.uboss.analytics.device;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceInfo {

    /** 设备唯一标识(ANDROID_ID), 取不到时为空串 */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
