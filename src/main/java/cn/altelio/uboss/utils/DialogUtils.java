/*
 * Static entry points for the app's dialogs. The loading dialog is the only shared state.
 * loadingDialog holds at most one ProgressDialog, and each show dismisses the previous one first.
 * Alert and confirm methods build a new ConfirmAlertDialog on every call through open, choosing
 * the style by whether a title is given. Share methods pick a ShareDialog mode. Keyboard helpers
 * hide the soft input and test whether a touch lands outside the focused EditText.
 */
package cn.altelio.uboss.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.ShareDialog;

/**
 * 加载框(同一时间只有一个), 提示框, 确认框和分享框
 */
public class DialogUtils {
    /**
     * Static, so it keeps the dialog, and through it the dialog's Context, until dismiss clears
     * it.
     */
    private static ProgressDialog loadingDialog;

    // ---------------- 加载框 ----------------

    public static void showLoading(Context context) {
        // Dismisses any earlier dialog first, so only one is ever tracked.
        dismiss();
        loadingDialog = new ProgressDialog(context);
        // Touches outside do not close it. The back key still can, since setCancelable is left at
        // its default.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * showProgress and show both open the same loading dialog as showLoading.
     */
    public static void showProgress(Context context) {
        showLoading(context);
    }

    public static void show(Activity activity) {
        showLoading(activity);
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared whether or not the dialog was still showing, so the next showLoading starts
            // fresh.
            loadingDialog = null;
        }
    }

    /**
     * dismissLoading and dismissProgress both close the tracked dialog through dismiss.
     */
    public static void dismissLoading() {
        dismiss();
    }

    public static void dismissProgress() {
        dismiss();
    }

    /** 页面回到前台时关掉上个页面留下的加载框 */
    public static void onPageResume(Context context) {
        // Closes the tracked loading dialog whichever page opened it.
        dismiss();
    }

    // ---------------- 提示框(只有确定) ----------------

    /**
     * cancelable 为 false 时返回键和点外部不能关闭
     */
    public static void showAlertDialog(Context context, String title, String msg, boolean cancelable) {
        // The showAlert, showDialog and showMessage variants all go through alert and differ only
        // in which arguments they fix.
        alert(context, title, msg, cancelable, null);
    }

    public static void showAlertDialog(Context context, String msg, ConfirmAlertDialog.ButtonClickListener okListener) {
        alert(context, null, msg, true, okListener);
    }

    public static void showAlert(Context context, String msg, boolean cancelable) {
        alert(context, null, msg, cancelable, null);
    }

    public static void showAlert(Context context, String msg, ConfirmAlertDialog.ButtonClickListener okListener) {
        alert(context, null, msg, true, okListener);
    }

    public static void showDialog(Context context, String title, String msg, boolean cancelable) {
        alert(context, title, msg, cancelable, null);
    }

    public static void showMessage(Context context, String msg, boolean cancelable) {
        alert(context, null, msg, cancelable, null);
    }

    public static void showMessageDialog(Context context, String msg, boolean cancelable) {
        alert(context, null, msg, cancelable, null);
    }

    /**
     * autoDismiss 为 true 时 3 秒后自动关闭
     */
    public static void showMessageDialog(Context context, String msg, boolean cancelable, boolean autoDismiss) {
        // Always STYLE_FOUR with no title; this is the only path that can pass autoDismiss as
        // true.
        open(context, ConfirmAlertDialog.STYLE_FOUR, null, msg, cancelable, autoDismiss, null);
    }

    public static void showMessageDialog(Context context, String msg, ConfirmAlertDialog.ButtonClickListener okListener) {
        alert(context, null, msg, true, okListener);
    }

    private static void alert(Context context, String title, String msg, boolean cancelable,
                              ConfirmAlertDialog.ButtonClickListener okListener) {
        // No title picks STYLE_FOUR and a title picks STYLE_ONE; autoDismiss is always false on
        // this path.
        open(context, title == null ? ConfirmAlertDialog.STYLE_FOUR : ConfirmAlertDialog.STYLE_ONE,
                title, msg, cancelable, false, okListener);
    }

    private static void open(Context context, int style, String title, String msg, boolean cancelable,
                             boolean autoDismiss, ConfirmAlertDialog.ButtonClickListener okListener) {
        // A new dialog on every call; nothing here keeps it, so several can be open at once.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, style);
        dialog.setTitle(title);
        dialog.setContent(msg);
        dialog.setCancelable(cancelable);
        dialog.setAutoDismiss(autoDismiss);
        // okListener is null for the alerts that take no callback.
        dialog.setOkListener(okListener);
        dialog.show();
    }

    // ---------------- 确认框(取消 确定) ----------------

    public static void showConfirmDialog(Context context, String title, String msg, boolean cancelable,
                                         ConfirmAlertDialog.ButtonClickListener okListener) {
        // No title picks STYLE_THREE and a title picks STYLE_TWO.
        open(context, title == null ? ConfirmAlertDialog.STYLE_THREE : ConfirmAlertDialog.STYLE_TWO,
                title, msg, cancelable, false, okListener);
    }

    public static void showConfirmDialog(Context context, String msg, ConfirmAlertDialog.ButtonClickListener okListener) {
        // Cancelable with no title, so STYLE_THREE.
        showConfirmDialog(context, null, msg, true, okListener);
    }

    // ---------------- 分享 ----------------

    /** 分享到微信好友和朋友圈 */
    public static void showShareDialog(Context context, String url, String title, String desc, String imageUrl) {
        // Always SHARE_MODE_NO_COPY, which covers friends and timeline.
        share(context, ShareDialog.SHARE_MODE_NO_COPY, url, title, desc, imageUrl);
    }

    /**
     * shareTimeline 为 0 时只分享给好友, 否则好友和朋友圈
     */
    public static void showShareDialog(Context context, String url, String title, String desc, String imageUrl,
                                       int shareTimeline) {
        // Example: 0 gives SHARE_MODE_FRIEND, and 1 or any other value gives SHARE_MODE_NO_COPY.
        share(context, shareTimeline == 0 ? ShareDialog.SHARE_MODE_FRIEND : ShareDialog.SHARE_MODE_NO_COPY,
                url, title, desc, imageUrl);
    }

    private static void share(Context context, int mode, String url, String title, String desc, String imageUrl) {
        ShareDialog dialog = new ShareDialog(context, mode);
        dialog.setShareContentWithImage(url, title, desc, imageUrl);
        dialog.show();
    }

    // ---------------- 键盘 ----------------

    public static void hideKeyboard(Context context) {
        // Only an Activity has a current focus; any other context does nothing.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            // With no focused view there is no window token to hide the keyboard from.
            if (focus != null) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /** 点在当前输入框以外时收起键盘 */
    public static boolean shouldHideKeyboard(View focus, MotionEvent event) {
        // Only a focused EditText can need the keyboard hidden; a null focus also returns false.
        if (!(focus instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // True when the touch's raw screen point lies outside the field's visible rectangle.
        return !rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }
}
