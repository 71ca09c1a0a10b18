/*
 * Starts the cn.shuzilm device-ID SDK and reads the ID it stores. initDeviceId calls Main.go with
 * the app instance and the channel from ToastUtils2, then logs the result of getDeviceId.
 * getDeviceId reads "device_id" from the preferences file named after the package plus "_dna". If
 * that is empty, it sleeps once for the timeout and reads again.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.shuzilm.core.Main;
import cn.altelio.uboss.MyApplication;

public class DeviceIdHelper {

    // 初始化设备id
    public static void initDeviceId(Context mContext) {
        // A failure in the SDK start is only logged, so the logging below still runs.
        try {
            Main.go(MyApplication.getInstance(), ToastUtils2.getChannel(mContext), null);
        }catch (Exception e){
            LogUtils.log(e.getMessage());

        }


        // With a 6000 ms timeout this can block the calling thread for six seconds when no ID has
        // been stored yet.
        LogUtils.log("数字联盟DeviceID:"+getDeviceId(mContext, 6000));
        LogUtils.log("数字联盟DeviceID2:"+Main.getQueryID( mContext, "", ""));
    }

    public static String getDeviceId(Context context, int timeout) {
        SharedPreferences dna = context.getSharedPreferences(
                context.getPackageName() + "_dna", Context.MODE_PRIVATE);
        if (dna == null) {
            return "";
        } else {
            String id = dna.getString("device_id", "");
            if (id == "" && timeout >= 0) {
                try {
                    // Sleeps for the full timeout once and then reads again. An interrupt skips
                    // the second read and the empty ID is returned.
                    Thread.sleep(timeout);
                    id = dna.getString("device_id", "");
                } catch (InterruptedException e) {
                    // ignore the exception
                }
            }
            return id;
        }
    }
}
