/*
 * Static helpers that mostly forward to ToastUtils2. formatNumber is the exception: it rounds a
 * number string to two decimals itself with BigDecimal.
 */
package cn.altelio.uboss.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 常用工具: 提示, 登录判断, 屏幕宽度, 金额格式
 */
public class CommonUtils {

    public static void showToast(Context context, String msg) {
        ToastUtils2.showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        ToastUtils2.showToast(context, msg);
    }

    /** 是否已登录(本地保存了会话) */
    public static boolean isLoggedIn() {
        return ToastUtils2.isLoggedIn();
    }

    /** 已登录返回 true, 否则打开登录页并返回 false */
    public static boolean checkLogin(Context context) {
        return ToastUtils2.checkLogin(context);
    }

    public static int getScreenWidth(Context context) {
        return ToastUtils2.getScreenWidth(context);
    }

    /** 两位小数, 如 "17.5" 为 "17.50"; 空或非数字原样返回 */
    public static String formatNumber(String number) {
        try {
            // Example: " 3.456 " trims to "3.456" and rounds half up to "3.46". "1E+3" gives
            // "1000.00", because toPlainString avoids exponent form. "abc" throws
            // NumberFormatException and null throws NullPointerException; both are caught and the
            // input is returned unchanged.
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** 两位小数, 如 37.5 为 "37.50" */
    public static String formatDouble(double number) {
        return ToastUtils2.formatMoney(number);
    }

    /** 元转为微信支付的分, 如 "12.5" 为 1250 */
    public static int toWxAmount(String yuan) {
        // Passes the yuan string unchanged to ToastUtils2.convertAmount.
        return ToastUtils2.convertAmount(yuan);
    }
}
