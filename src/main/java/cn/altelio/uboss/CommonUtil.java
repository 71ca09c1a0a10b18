/*
 * Two static helpers: one shows a short toast with the given text, the other logs how many
 * activities were closed on exit.
 */
package cn.altelio.uboss;

import android.content.Context;
import android.widget.Toast;

import cn.altelio.uboss.utils.LogUtils;

/**
 * 应用级的提示与退出记录
 */
public class CommonUtil {

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 退出应用前记录仍在栈中的 Activity 数
     */
    public static void handleActivityCount(Context context, int count) {
        // Only writes the log line; nothing is closed or changed here.
        LogUtils.log("退出程序, 关闭的activity数: " + count);
    }
}
