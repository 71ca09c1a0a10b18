/*
 * Shorter entry points for views to ToastUtils2 and DisplayUtils helpers and to the session and
 * user id held by Global and AppSettings; the class keeps no state of its own.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.altelio.uboss.config.Global;

/**
 * 视图和用户信息的常用方法
 */
public class ViewUtils {

    public static void showToast(Context context, String msg) {
        ToastUtils2.showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        ToastUtils2.showToast(context, msg);
    }

    public static void setListViewHeight(ListView listView) {
        ToastUtils2.setListViewHeight(listView);
    }

    public static void fixListViewHeight(ListView listView) {
        ToastUtils2.setListViewHeight(listView);
    }

    /**
     * 页面从保存的状态重建时, 从本地重新取回登录会话
     */
    public static void handleRestoredState(Context context) {
        // Copies the stored session back into Global, which getUserToken reads, so the token is
        // available again after the page is rebuilt.
        Global.setSessionId(AppSettings.getLoginSession(context));
    }

    /** 按内容测量后的高度 */
    public static int measureHeight(View view) {
        // Index 1 is the height in the width-then-height array returned by measureView.
        return DisplayUtils.measureView(view)[1];
    }

    public static String getUserId() {
        return AppSettings.getUserId();
    }

    /** 登录会话 */
    public static String getUserToken() {
        return Global.getSessionId();
    }

    public static boolean isPhoneNumber(String phone) {
        return ToastUtils2.isPhoneNumber(phone);
    }
}
