/*
 * Handles messages posted to the main activity, acting only on what 0. When no launch URI from a
 * push or web page is stored, it reports status as false. It then initializes the device id. Other
 * codes are ignored.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.DeviceIdHelper;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;

class MainMessageHandler extends Handler {
    final V4_MainActivity activity;

    MainMessageHandler(V4_MainActivity v4_MainActivity) {
        this.activity = v4_MainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                String toAppUri = AppSettings.getToAppUri();
                LogUtils.log("根据极光推送或者H5唤起APP的URL:" + toAppUri);
                if (TextUtils.isEmpty(toAppUri)) {
                    new TrackingManager(this.activity.context).reportStatus(false);
                }
                // Device id setup runs whether or not a URI was present.
                DeviceIdHelper.initDeviceId(this.activity.context);
                return;
            default:
                return;
        }
    }
}
