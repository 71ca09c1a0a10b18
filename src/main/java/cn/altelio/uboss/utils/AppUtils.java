/*
 * Static shortcuts that forward to ToastUtils2, NetworkUtils, NavigationUtils and the global app
 * config. startSplash relaunches the app's launcher activity. No state is kept, and each method
 * returns what its callee returns.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.config.Global;

/**
 * 应用跳转(登录页, 启动页)和常用判断
 */
public class AppUtils {

    public static boolean isLoggedIn(Context context) {
        return ToastUtils2.isLoggedIn(context);
    }

    /**
     * 已登录返回 true, 否则打开登录页并返回 false
     */
    public static boolean checkLogin(Context context) {
        return ToastUtils2.checkLogin(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    /** 配置的 addr_flag 打开时用新的地址页 */
    public static boolean useNewAddressPage(Context context) {
        // Reads addr_flag from Global's app config on every call.
        return Global.getAppConfig().addr_flag;
    }

    public static void goToLogin(Context context) {
        // Opens V3_LoginActivity through NavigationUtils.
        NavigationUtils.startActivity(context, V3_LoginActivity.class);
    }

    /** 重新走启动流程: 打开应用的启动页 */
    public static void startSplash(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity; in
        // that case nothing is opened.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Both getColor and getColorResource return ToastUtils2.getColor for the key.
     */
    public static int getColor(String key) {
        return ToastUtils2.getColor(key);
    }

    public static int getColorResource(String key) {
        return ToastUtils2.getColor(key);
    }

    /**
     * Both getIconUrl and getImageUrl return ToastUtils2.getImageUrl for the key.
     */
    public static String getIconUrl(String key) {
        return ToastUtils2.getImageUrl(key);
    }

    public static String getImageUrl(String key) {
        return ToastUtils2.getImageUrl(key);
    }

    /**
     * Density and screen width are both read through ToastUtils2 for the given context.
     */
    public static float getDensity(Context context) {
        return ToastUtils2.getDensity(context);
    }

    public static int getScreenWidth(Context context) {
        return ToastUtils2.getScreenWidth(context);
    }

    /**
     * formatPrice and parsePrice pass the string unchanged to ToastUtils2.
     */
    public static String formatPrice(String price) {
        return ToastUtils2.formatPrice(price);
    }

    public static double parsePrice(String price) {
        return ToastUtils2.parsePrice(price);
    }

    /**
     * showMessage and showToast both show the same toast through ToastUtils2.
     */
    public static void showMessage(Context context, String msg) {
        ToastUtils2.showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils2.showToast(context, msg);
    }

    /**
     * Passes url, view and defRes unchanged to ToastUtils2.loadBackground.
     */
    public static void loadBackgroundImage(String url, View view, int defRes) {
        ToastUtils2.loadBackground(url, view, defRes);
    }
}
