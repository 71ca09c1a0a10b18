// Stand-in for the shuzilm device-id SDK, which is not served: no network; the id is derived from the app's package name.
package cn.shuzilm.core;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.UUID;

public class Main {

    private Main() {
    }

    /**
     * Stores the id under "device_id" in the "<package>_dna" preferences, where DeviceIdHelper reads it.
     */
    public static void go(Context context, String channel, String message) {
        context.getSharedPreferences(context.getPackageName() + "_dna", Context.MODE_PRIVATE)
                .edit().putString("device_id", deviceId(context)).apply();
    }

    public static String getQueryID(Context context, String channel, String message) {
        return deviceId(context);
    }

    private static String deviceId(Context context) {
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes(Charset.forName("UTF-8"))).toString();
    }
}
