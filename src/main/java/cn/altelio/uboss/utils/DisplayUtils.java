/*
 * Converts dp values to pixels and reads screen, window, status-bar and view sizes from Android
 * resources, the window manager and a measure pass. Each method is a stateless static call, and
 * each size method returns a two-element array ordered width then height. The three dp aliases
 * delegate to dip2px, so a rounding change there reaches every caller.
 */
package cn.altelio.uboss.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 尺寸换算和屏幕, 视图大小
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** {宽, 高} 像素 */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** 窗口所在屏幕的 {宽, 高} */
    public static int[] getWindowSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // Display.getSize may leave out system decorations, so this can differ from getScreenSize
        // on the same device.
        manager.getDefaultDisplay().getSize(size);
        return new int[]{size.x, size.y};
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no status_bar_height dimen, so 0 is
        // returned instead of a lookup failure.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 布局参数里的 {宽, 高} */
    public static int[] getViewSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // These are layout parameters, not measured sizes, so MATCH_PARENT and WRAP_CONTENT come
        // back as their negative constants.
        return new int[]{params.width, params.height};
    }

    /** 按内容测量后的 {宽, 高} */
    public static int[] measureView(View view) {
        // An UNSPECIFIED spec of size 0 lets the view take its content size in both directions,
        // whatever its parent allows.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static void hideSoftInput(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard to hide unconditionally; the view only supplies the window
        // token, which is non-null only while the view is attached.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
