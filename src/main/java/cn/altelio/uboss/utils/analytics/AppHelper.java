/*
 * Static helpers for the main screen: a two-press back-key exit, the address text shown to the
 * user, and the startup choice between a forced update dialog, the login page, a daily poster and
 * an upgrade check. checkVersionUpdate is the entry point of that choice and falls through to
 * handlePromotionOrUpgrade only when no forced update applies. Both read the shared Global config
 * and use Global flags as one-shot switches. The update dialog ignores outside touches and the
 * back key, and its OK button opens the update flow.
 */
package cn.altelio.uboss.utils.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.ConfirmAlertDialog;

import com.tencent.bugly.beta.Beta;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Date;

public class AppHelper {

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press of a
     * run always only shows the hint.
     */
    private static long lastBackPressTime = 0;

    /**
     * 处理back键逻辑，返回是否处理完成
     */
    public static boolean handleBackKey(Context context, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit: a press at t=10000 shows the hint, one at t=11500
            // exits, and one at t=12500 would show the hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // 提示用户
                ToastUtils2.showToast(context, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 退出应用
                ((Activity) context).finish();

                // Pending tracking data is flushed after the activity is finished and before the
                // app exits.
                TrackingManager.flushTracking();

                // 退出APP
                ((MyApplication) context.getApplicationContext()).exitApp();
            }

            // Every back key-down is reported as handled, whether it showed the hint or exited;
            // other keys and key-up events return false.
            ret = true;
        }

        return ret;
    }

    /**
     * Later checks override earlier ones: shop address, then a non-empty location title, then the
     * location title whenever isAddressChanged is set even if it is empty, and detail_addr only
     * when the result is still empty; null comes back when none of them gives text.
     */
    public static String getDisplayAddress() {

        String city = null;

        if (Global.getShopInfo() != null
                && !TextUtils.isEmpty(Global.getShopInfo().address)) {
            city = Global.getShopInfo().address;
        }

        if (Global.getLocationData() != null
                && !TextUtils.isEmpty(Global.getLocationData().title)) {
            city = Global.getLocationData().title;
        }

        if (Global.getLocationData() != null && Global.isAddressChanged) {
            city = Global.getLocationData().title;
        }

        // 没有标题时回退到详细地址
        if (TextUtils.isEmpty(city) && Global.getLocationData() != null
                && !TextUtils.isEmpty(Global.getLocationData().detail_addr)) {
            city = Global.getLocationData().detail_addr;
        }

        return city;
    }

    /**
     * 进入登录页、展示海报或检查更新
     */
    private static void handlePromotionOrUpgrade(Context context) {
        // Not logged in with location ready and startup succeeded: open the login page and clear
        // isVibrateEnabled so a later call skips the poster branch.
        if (!ToastUtils2.isLoggedIn() && Global.isLocationReady
                && Global.isStartSuccess) {
            if (context instanceof V4_MainActivity) {
                ((V4_MainActivity) context).loadLoginPage();
                Global.isVibrateEnabled = false;
            }
        } else {
            AppSettings.getCouponRemind(context);
            long saveTime = AppSettings.getAdH5(context);
            // The poster shows at most once per calendar day: saveTime holds the last show time
            // and DateUtils.isToday rejects it when it falls on today.
            if (Global.isVibrateEnabled
                    && !DateUtils.isToday(saveTime)
                    && Global.getAppConfig() != null
                    && Global.getAppConfig().h5_poster_flag
                    && context instanceof V4_MainActivity) {
                // 保存本次展示时间
                AppSettings.saveAdH5(context, new Date().getTime());
                ((V4_MainActivity) context).loadPosterPage();
                Global.isVibrateEnabled = false;
            } 
            else if (Global.isSoundEnabled) { // 检查更新
                Beta.checkUpgrade(false, false);
                Global.isSoundEnabled = false;
            }
        }
    }

    /**
     * 强制提示更新版本
     */
    public static void checkVersionUpdate(Context context) {
        int versionCode = ToastUtils2.getVersionCode(context);

        // With no app config neither the dialog nor the promotion logic runs.
        if (null != Global.getAppConfig()) {
            // 最小版本更新
            String versions_under_update2 = Global.getAppConfig().versions_under_update2;
            // An empty value gives a minimum of 0, which no version code is below; a non-numeric
            // value throws NumberFormatException. Example: minimum "120" with installed 118 forces
            // the dialog.
            int mini = !TextUtils.isEmpty(versions_under_update2) ? Integer
                    .parseInt(versions_under_update2) : 0;
            if (versionCode < mini) { // 强制更新
                showUpdateDialog(context);
            } else {
                // 版本列表更新
                ArrayList<Integer> list = Global.getAppConfig().versions_need_update_list2;
                boolean isFlag = false;
                if (null != list) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if (versionCode == list.get(i)) { // 相同才更新
                            isFlag = true;
                            break;
                        }
                    }
                }
                if (isFlag) { // 强制更新
                    showUpdateDialog(context);
                } else {
                    // 其他情况
                    handlePromotionOrUpgrade(context);
                }
            }
        }
    }

    private static void showUpdateDialog(final Context context) {
        // Reads the config again, so it must only be called while Global.getAppConfig() is
        // non-null, as checkVersionUpdate ensures.
        TCAgent.onEvent(context, "");

        // 弹框提示
        String message2 = Global.getAppConfig().versions_message_update2;
        ConfirmAlertDialog dialog1 = new ConfirmAlertDialog(context);
        dialog1.setContent(message2);
        dialog1.setTitle("");
        // Outside touches and the back key do not close the dialog; the OK button starts the
        // update.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOkListener(new UpdateConfirmListener(context));
        dialog1.setOnKeyListener(new BackKeyListener());
        dialog1.show();
    }
}
