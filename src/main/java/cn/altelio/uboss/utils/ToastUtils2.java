/*
 * Static helpers shared across screens: toasts, login and network checks, package version lookups,
 * colors and icons from the app config, ListView sizing, money parsing and keyword range search.
 * Many public methods are aliases for one implementation, so behaviour changes belong in
 * showToast, isLoggedIn, checkAvailable, getColor, getImageUrl, setListViewHeight and the money
 * methods. Login state is read from the session saved through AppSettings, and config values are
 * read from Global.getAppConfig on each call. The only mutable state is the last Toast created
 * here, which cancel uses.
 */
package cn.altelio.uboss.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.altelio.uboss.AppBuildConfig;
import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.HighlightRange;
import cn.altelio.uboss.params2.BaseRequest;

/**
 * 常用工具: 提示, 登录和网络判断, 版本信息, 配置中的颜色和图标, 列表高度, 金额格式
 */
public class ToastUtils2 {
    /** 配置里没有或解析不了的颜色 */
    private static final int DEFAULT_COLOR = 0xFF333333;
    /**
     * Holds the last toast shown from this class so cancel can dismiss it; each new toast replaces
     * the reference without cancelling the previous one.
     */
    private static Toast toast;

    // ---------------- 提示 ----------------

    public static void showToast(Context context, String msg) {
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLongToast(Context context, String msg) {
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTip(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showError(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showErrorToast(Context context, String msg) {
        showToast(context, msg);
    }

    /**
     * 提示重新加载; viewId 是被点的控件
     */
    public static void showRetry(Activity activity, int viewId) {
        showToast(activity, "请点击重新加载");
    }

    /** 取消正在显示的提示 */
    public static void cancel(Context context) {
        if (toast != null) {
            toast.cancel();
        }
        // Cancelling both references lets one call clear the latest toast from this class and the
        // one held in ToastUtils.
        if (ToastUtils.toast != null) {
            ToastUtils.toast.cancel();
        }
    }

    // ---------------- 登录 ----------------

    /** 是否已登录(本地保存了会话) */
    public static boolean isLoggedIn() {
        // A stored session that is null or "" counts as logged out; this overload reads through
        // the application instance, so it needs no Context.
        return !TextUtils.isEmpty(AppSettings.getLoginSession(MyApplication.getInstance()));
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(AppSettings.getLoginSession(context));
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** 老用户(已登录)看 float_msg, 其他人看新人浮窗 */
    public static boolean isOldUser() {
        return isLoggedIn();
    }

    /** H5 登录页加载后是否已登录 */
    public static boolean isPageLoadReady() {
        return isLoggedIn();
    }

    /**
     * Like the aliases around it, this is the same session check under another name.
     */
    public static boolean isEnabled() {
        return isLoggedIn();
    }

    public static boolean isCartEnabled() {
        return isLoggedIn();
    }

    public static boolean isCartVisible() {
        return isLoggedIn();
    }

    /** 购物车请求需要会话 */
    public static boolean canRequest() {
        return isLoggedIn();
    }

    /**
     * 已登录返回 true, 否则打开登录页并返回 false
     */
    public static boolean checkLogin(Context context) {
        if (isLoggedIn(context)) {
            return true;
        }
        // The login screen is already opened before false is returned, so callers should just stop
        // their action on false.
        AppUtils.goToLogin(context);
        return false;
    }

    /** 退出登录: 清除会话和用户数据 */
    public static void clearLoginState(Context context) {
        AppSettings.clearUserData(context);
    }

    // ---------------- 点击和网络 ----------------

    /** 防止分享按钮连续点击 */
    public static boolean canShare() {
        return ClickThrottle.isIntervalPassed();
    }

    public static boolean isAllowed() {
        return ClickThrottle.isIntervalPassed();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    /**
     * 有网络时返回 true, 否则提示并返回 false
     */
    public static boolean checkAvailable(Context context) {
        // When there is no connection the user already gets a toast, so callers need no network
        // message of their own.
        if (NetworkUtils.isNetworkConnected(context)) {
            return true;
        }
        showToast(context, "请检查网络设置");
        return false;
    }

    public static boolean canShare(Context context) {
        return checkAvailable(context);
    }

    public static boolean canHandleClick(Context context) {
        return checkAvailable(context);
    }

    public static boolean canOperate(Context context) {
        return checkAvailable(context);
    }

    public static boolean canProceed(Context context) {
        return checkAvailable(context);
    }

    public static boolean checkAllowed(Context context) {
        return checkAvailable(context);
    }

    /** 页面还在(不是正在关闭的 Activity) */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        // A context that is not an Activity counts as valid; an Activity counts only until finish
        // has been called on it.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    // ---------------- 手机号 ----------------

    /** 1 开头的 11 位数字 */
    public static boolean isPhoneNumber(String phone) {
        // String.matches needs the whole string to match, so "12345678901" passes, but surrounding
        // spaces or a country prefix fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    // ---------------- 应用和请求 ----------------

    /** 请求签名用的随机串 */
    public static String getSecret() {
        // Removing the dashes from a random UUID leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 重新读取请求公用的会话, 私钥和 app_id(BaseRequest 的构造方法把它们写进公用字段)
     */
    public static void prepare() {
        // The new object is discarded; only its constructor's side effect matters.
        new BaseRequest();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 here, and "" in getVersionName, mean that the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // The catch turns NameNotFoundException into null for the two version getters above.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 发布渠道 */
    public static String getChannel(Context context) {
        return AppBuildConfig.CHANNEL;
    }

    /** 打开应用市场的本应用页面 */
    public static void goToUpdate(Context context) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; if no installed app
        // handles the market scheme, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------- 配置的颜色和图标 ----------------

    /** 配置 color_dict 中 key 对应的颜色 */
    public static int getColor(String key) {
        // A missing config value falls back to the string #333333, and text that cannot be parsed
        // falls back to DEFAULT_COLOR, the same opaque gray.
        return parseColor(getColorHex(key));
    }

    public static int getColorByKey(String key) {
        return getColor(key);
    }

    public static int getThemeColor(String key) {
        return getColor(key);
    }

    public static int getConfigColor(String key) {
        return getColor(key);
    }

    public static int getColorRes(String key) {
        return getColor(key);
    }

    public static int getColorByName(String key) {
        return getColor(key);
    }

    /** 颜色串, 如 "#ff5000"; 没有配置时为 #333333 */
    public static String getColorHex(String key) {
        // A missing dictionary, missing key or empty value all give the default.
        String color = dictValue(Global.getAppConfig().color_dict, key);
        return TextUtils.isEmpty(color) ? "#333333" : color;
    }

    public static int parseColor(String color) {
        try {
            // Catching RuntimeException covers the IllegalArgumentException thrown for
            // unrecognised color text as well as other failures.
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return DEFAULT_COLOR;
        }
    }

    /** 配置 icons_dict 中 key 对应的图片地址, 没有时为 null */
    public static String getImageUrl(String key) {
        return dictValue(Global.getAppConfig().icons_dict, key);
    }

    public static String getConfigImage(String key) {
        return getImageUrl(key);
    }

    public static String getImageConfig(String key) {
        return getImageUrl(key);
    }

    public static String getThemeImage(String key) {
        return getImageUrl(key);
    }

    private static String dictValue(Map<String, String> dict, String key) {
        // A null dictionary gives null instead of throwing, so a config without that section
        // behaves like a missing key.
        return dict == null ? null : dict.get(key);
    }

    /**
     * 先用 defRes 作背景, 图片地址不为空时再把网络图片设为背景
     */
    public static void loadBackground(String url, View view, int defRes) {
        // The default is set first so the view has a background while the download runs or if it
        // fails; the loaded bitmap is then passed to a ViewBackgroundTarget for this view.
        view.setBackgroundResource(defRes);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view.getContext()).asBitmap().load(url).into(new ViewBackgroundTarget(view));
        }
    }

    public static void applyBackground(String url, View view, int defRes) {
        loadBackground(url, view, defRes);
    }

    // ---------------- 屏幕和列表 ----------------

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getDensityScale(Context context) {
        return getDensity(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 各行高度加分隔线之和 */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view, and measured with spec 0, which is
            // UNSPECIFIED, so it takes its content height; the cost grows with the adapter count.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // Dividers sit only between rows, so n rows add n−1 divider heights: 3 rows of 100 px with
        // a 2 px divider give 300 + 4 = 304, and the max keeps an empty adapter at 0.
        return height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    /** 让嵌在滚动视图里的 ListView 展开到全部行的高度 */
    public static void setListViewHeight(ListView listView) {
        // Without an adapter the layout height is left unchanged.
        if (listView.getAdapter() == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = getListViewHeight(listView);
        // Setting the params again requests a new layout with the fixed height.
        listView.setLayoutParams(params);
    }

    public static void adjustListView(ListView listView) {
        setListViewHeight(listView);
    }

    // ---------------- 金额 ----------------

    /** 元, 保留两位小数; 空或非数字为 0 */
    public static double parsePrice(String price) {
        // Rounds half-up at two places: "12.345" gives 12.35, and "abc" gives 0.0.
        return toDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 空或非数字为 0 */
    public static Double parseDouble(String value) {
        return toDecimal(value).doubleValue();
    }

    /** 最多两位小数, 去掉末尾的 0: "12.50" 为 "12.5", "8.00" 为 "8" */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            // Rounding comes before stripping, so "3.456" gives "3.46", and "-0.001" rounds to
            // zero and returns "0"; toPlainString turns "100.00" into "100" rather than the "1E+2"
            // that stripping produces.
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPrice(double price) {
        // String.valueOf(double) can give exponent forms such as "1.0E-4"; BigDecimal parses them,
        // so that value formats as "0".
        return formatPrice(String.valueOf(price));
    }

    /** 两位小数, 如 "12.50" */
    public static String formatMoney(double money) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounds to
        // "2.68", not the 2.67 its exact binary value would give.
        return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 元转为微信支付的分 */
    public static int convertAmount(String yuan) {
        // Multiplies as a decimal, then rounds half-up to whole cents: "12.345" gives 1234.5, then
        // 1235; empty or bad input gives 0, and intValue keeps only the low 32 bits of larger
        // amounts.
        return toDecimal(yuan).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static int formatAmount(String yuan) {
        return convertAmount(yuan);
    }

    private static BigDecimal toDecimal(String value) {
        // Trimming lets " 5 " parse, and any text BigDecimal rejects becomes zero instead of
        // throwing; parsePrice, parseDouble and convertAmount depend on this.
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    // ---------------- 高亮 ----------------

    /**
     * 每个关键字在 text 中第一次出现的位置, 按关键字顺序; 找不到或为空的关键字跳过
     */
    public static List<HighlightRange> findHighlightRanges(String text, String[] keywords) {
        List<HighlightRange> ranges = new ArrayList<>();
        if (text == null || keywords == null) {
            return ranges;
        }
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            // indexOf finds only the first occurrence, and the end is start plus the keyword
            // length: "ab" in "xxabab" gives 2 and 4; ranges from different keywords may overlap.
            int start = text.indexOf(keyword);
            if (start >= 0) {
                ranges.add(new HighlightRange(start, start + keyword.length()));
            }
        }
        return ranges;
    }
}
