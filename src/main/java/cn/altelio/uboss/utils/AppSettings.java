/*
 * Holds the app's persisted settings and session data as typed values or Gson JSON strings, mostly
 * in the shared preferences file named by SharedPrefsHelper.PREF_NAME. Writes and reads go through
 * putPref and getPref into SharedPrefsHelper, which stores to its own application context; that is
 * why many callers here pass a null Context. Some savers also update in-memory state on Global
 * before persisting, so the running app and the stored copy match. Search history is kept
 * separately as one comma-joined string that is read and written directly through
 * SharedPreferences. clearUserData resets every login-related entry in one call.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.model.AppConfig;
import cn.altelio.uboss.model.BottomMenuData;
import cn.altelio.uboss.model.CouponListInfo;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.model.UserCenterInfo;
import cn.altelio.uboss.wxapi.WxUserInfoData;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {

	/**
	 * Returned by getPrivateKey whenever no key has been saved under "private_Key".
	 */
	public static final String DEFAULT_KEY = "PRIVATE_KEY_PLACEHOLDER";

	public static final String COUPONS_DATA = "coupons_data";
	//用户中心数据
	public static final String CENTER_INFO_DATA = "center_info_data";
	public static final String ADDR_LIST_DATA = "addrlist_data";

	/**
	 * Preference key shared only by saveToAppUri and getToAppUri.
	 */
	private static final String TO_APP_URI = "to_app_uri";

	/**
	 * SharedPrefsHelper.putValue skips null values, so passing null here leaves any earlier value
	 * in place.
	 */
	public static void putPref(Context context, String prefsName, String key,
			Object value) {
		SharedPrefsHelper.putValue(context, prefsName, key, value);
	}

	public static void putAppPref(Context context, String key, Object value) {
		putPref(context, SharedPrefsHelper.PREF_NAME, key, value);
	}

	/**
	 * The runtime type of defVlaue picks the getter used, so the result has the same type as the
	 * default. That is what makes the casts in callers such as getPayType work.
	 */
	public static Object getPref(Context context, String prefsName, String key,
			Object defVlaue) {
		return SharedPrefsHelper.getValue(context, prefsName, key, defVlaue);
	}

	public static Object getAppPref(Context context, String key,
			Object defVlaue) {
		return getPref(context, SharedPrefsHelper.PREF_NAME, key, defVlaue);
	}

	/**
	 * Empty string when the key is absent, so String callers never get null back from storage.
	 */
	private static String getAppString(Context context, String key) {
		return (String) getAppPref(context, key, "");
	}

	private static String getPrefString(Context context, String prefsName,
			String key) {
		return (String) getPref(context, prefsName, key, "");
	}

	/** 保存主机接口地址 */
	public static void saveHostUrl(Context context, String protocol, String host, String port) {
		String url = new StringBuilder().append(protocol).append("s://").append(host).append(":").append(port).toString();
		putAppPref(context, "Host_Url", url);
	}

	/** 取出主机接口地址 */
	public static String getHostUrl(Context context) {
		return (String) getAppPref(context, "Host_Url", "");
	}

	public static void saveLoginSession(Context context, String loginSession) {
		// Global is updated first, so the in-memory session changes even though the disk write is
		// a separate step.
		Global.setSessionId(loginSession);
		putAppPref(context, "login_session", loginSession);
	}

	public static String getLoginSession(Context context) {
		return getAppString(context, "login_session");
	}

	public static void saveUserPhone(Context context, String mobile) {

		// The phone number also becomes Global.userToken, not only a stored value.
		Global.userToken = mobile;
		putAppPref(context, "user_phoneNum", mobile);
	}

	public static String getUserPhone(Context context) {
		return getAppString(context, "user_phoneNum");

	}

	/**
	 * A null context is allowed because SharedPrefsHelper stores to its own application context;
	 * the context is only used for an analytics event.
	 */
	public static void saveUserId(String userid) {
		putAppPref(null, "user_id", userid);
	}

	public static String getUserId() {
		return getAppString(null, "user_id");

	}

	public static void savePayType(Context context, int paytype) {
		putAppPref(context, "pay_type_flag", paytype);
	}

	public static int getPayType(Context context) {
		// The Integer cast is valid because the Integer default makes the helper use getInt; the
		// result is 1 when nothing is stored.
		return (Integer) getAppPref(context, "pay_type_flag", 1);
	}

	public static void savePrivateKey(Context context, String privatekey) {
		putAppPref(context, "private_Key", privatekey);
	}

	public static String getPrivateKey(Context context) {
		return (String) getAppPref(context, "private_Key", DEFAULT_KEY);
	}

	public static void saveAppId(Context context, String appId) {
		putAppPref(context, "app_id", appId);
	}

	public static String getAppId(Context context) {
		return (String) getAppPref(context, "app_id", "");
	}

	/**
	 * Stored as a Gson JSON string. Gson turns a null settings object into the text "null".
	 */
	public static void saveSettings(AppConfig settings) {
		String set2Json = toJson(settings);
		putAppPref(null, "settings_data", set2Json);
	}

	public static AppConfig getSettings() {
		String jsonSet = getAppString(null, "settings_data");
		JsonParser<AppConfig> parser = new JsonParser<AppConfig>(
				AppConfig.class);
		return parser.parseLocalJson(jsonSet);
	}

	public static void saveLocatShopData(ShopInfoResponse shopInfoResponse) {
		// Updates Global's shop info before persisting, so callers do not need to reload it from
		// storage.
		Global.setShopInfo(shopInfoResponse);

		String set2Json = toJson(shopInfoResponse);
		putAppPref(null, "LocatShopData", set2Json);
	}

	public static ShopInfoResponse getLocatShopData() {
		String jsonSet = getAppString(null, "LocatShopData");
		JsonParser<ShopInfoResponse> parser = new JsonParser<ShopInfoResponse>(
				ShopInfoResponse.class);
		return parser.parseLocalJson(jsonSet);
	}

	public static void saveCoupons(CouponListInfo couponListInfo) {
		String coupons_json = toJson(couponListInfo);
		putAppPref(null, COUPONS_DATA, coupons_json);
	}

	public static CouponListInfo getCoupons() {
		String coupons = getAppString(null, COUPONS_DATA);
		JsonParser<CouponListInfo> parser = new JsonParser<CouponListInfo>(
				CouponListInfo.class);
		return parser.parseLocalJson(coupons);
	}

	public static void saveCenterInfo(UserCenterInfo userInfo) {
		String userInfo_json = toJson(userInfo);
		putAppPref(null, CENTER_INFO_DATA, userInfo_json);

	}

	public static UserCenterInfo getCenterInfo() {
		JsonParser<UserCenterInfo> parser = new JsonParser<UserCenterInfo>(
				UserCenterInfo.class);
		String userCenterInfo = getAppString(null, CENTER_INFO_DATA);
		return parser.parseLocalJson(userCenterInfo);
	}

	public static void saveAddrList(AddressListInfo auAddressList) {
		String auAddressList_json = toJson(auAddressList);

		putAppPref(null, ADDR_LIST_DATA, auAddressList_json);

	}

	public static List<AddressInfo> getAddrList() {
		String auAddressList = getAppString(null, ADDR_LIST_DATA);
		JsonParser<AddressListInfo> parser = new JsonParser<AddressListInfo>(
				AddressListInfo.class);
		AddressListInfo addressListInfo = parser.parseLocalJson(auAddressList);
		// Returns null both when nothing parses and when the stored list is missing; otherwise
		// returns the parsed addr field.
		return addressListInfo == null ? null : addressListInfo.addr;
	}

	public static void saveAddr(Context context, AddressInfo addressInfo) {
		Global.setLocationData(addressInfo);
		// Saving any address, even null, sets Global.isAddressChanged to true.
		Global.isAddressChanged = true;
		String set2Json = toJson(addressInfo);
		// Stored under "Addr" with a null context. The context argument is only used by getAddr.
		putAppPref(null, "Addr", set2Json);
	}

	public static AddressInfo getAddr(Context context) {
		JsonParser<AddressInfo> parser = new JsonParser<AddressInfo>(
				AddressInfo.class);
		String addr = getAppString(context, "Addr");
		return parser.parseLocalJson(addr);
	}

	/**
	 * 获取搜索的历史记录
	 */
	public static ArrayList<String> getSearchHistory(Context context,
			int historyCount) {
		// Reads preferences directly instead of through SharedPrefsHelper, using the same file
		// name.
		ArrayList<String> searchHistory = new ArrayList<String>();
		SharedPreferences preferences = context.getSharedPreferences(
				SharedPrefsHelper.PREF_NAME, Context.MODE_PRIVATE);
		String mhistory = preferences.getString("search_save_message_str", "");
		if (TextUtils.isEmpty(mhistory)) {
			// Returns null, not an empty list, when no history is stored or after
			// clearSearchHistory.
			return null;
		} else {

			String[] history = mhistory.split(",");

			// Keeps at most historyCount of the oldest-first split entries; for example, stored
			// "a,b,c" with historyCount 2 gives [a, b].
			for (int i = 0; i < history.length && i < historyCount; i++) {
				searchHistory.add(history[i]);
			}

		}
		return searchHistory;
	}

	/**
	 * 保存搜索的历史记录
	 */
	public static void saveSearchHistory(Context context, String string,
			int historyCount) {
		SharedPreferences preferences = context.getSharedPreferences(
				SharedPrefsHelper.PREF_NAME, Context.MODE_PRIVATE);
		String mhistory = preferences.getString("search_save_message_str", "");

		String[] strHistory = mhistory.split(",");

		// The new term goes first and any earlier copy of it is dropped, so recent searches lead
		// and appear only once. For example, stored "b,a,c", saving "a" with historyCount 2 gives
		// "a,b".
		ArrayList<String> history = new ArrayList<String>();
		history.add(string);
		for (int i = 0; i < strHistory.length; i++) {
			if (!strHistory[i].equals(string)) {
				history.add(strHistory[i]);
			}
		}

		mhistory = "";
		// Rebuilds the comma-joined string from at most historyCount entries, with no trailing
		// comma.
		for (int i = 0; i < history.size() && i < historyCount; i++) {
			if (i == 0) {
				mhistory = history.get(i);
			} else {
				mhistory = mhistory + "," + history.get(i);
			}
		}

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("search_save_message_str", mhistory);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}

	public static void clearSearchHistory(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				SharedPrefsHelper.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Writes an empty string, which getSearchHistory treats as no history and answers with
		// null.
		editor.putString("search_save_message_str", "");
		editor.commit();
	}

	public static void saveLoginType(Context context, int loginType) {

		putAppPref(context, "login_type", loginType);
	}

	public static int getLoginType(Context context) {
		// Defaults to 0, the same value clearUserData writes back.
		return (Integer) getAppPref(context, "login_type", 0);
	}

	public static void saveWxUserInfo(WxUserInfoData wxUserInfoData) {
		putAppPref(null, "wx_user_info", toJson(wxUserInfoData));
	}

	public static WxUserInfoData getWxUserInfo(Context context) {
		JsonParser<WxUserInfoData> parser = new JsonParser<WxUserInfoData>(
				WxUserInfoData.class);

		// Reads through the caller's context but from the same file saveWxUserInfo writes to with
		// a null context.
		String userInfoData = getAppString(context, "wx_user_info");
		return parser.parseLocalJson(userInfoData);

	}

	public static void saveGuideBannerTitle(String title) {
		putAppPref(null, "GuideBannerTitle", title);
	}

	public static String getGuideBannerTitle() {
		return (String) getAppPref(null, "GuideBannerTitle", "");
	}

	public static void saveHost(Context context, String host) {
		putAppPref(context, "Host", host);
	}

	public static String getHost(Context context) {
		
		return getAppString(context, "Host");

	}
	
	
	public static void saveH5LastModified(String last_modified) {
		LogUtils.log("setH5BuildJsHeaderModify:" + last_modified);
		// Uses the application context from MyApplication, so this can be called without a
		// Context.
		putAppPref(MyApplication.getInstance().getApplicationContext(), "built_LastModified", last_modified);
	}

	public static String getH5LastModified() {
		return  getAppString(MyApplication.getInstance().getApplicationContext(), "built_LastModified");
		 
	}
	
	public static void saveCmsLastModified(String last_modified) {
		putAppPref(MyApplication.getInstance().getApplicationContext(), "cms_LastModified", last_modified);
	}
	
	public static String getCmsLastModified() {
		
		return getAppString(MyApplication.getInstance().getApplicationContext(), "cms_LastModified");
	}

	public static void saveCouponRemind(Context context, long flag) {
		putAppPref(context, "coupon_remind", flag);
	}

	public static long getCouponRemind(Context context) {
		// The Long cast matches because the 0L default selects getLong and saveCouponRemind stores
		// a boxed long.
		return (Long) getAppPref(context, "coupon_remind", 0L);
	}

	public static void saveKefuTipsNum(Context context, long flag) {
		putAppPref(context, "kefu_tips_num", flag);
	}

	public static long getKefuTipsNum(Context context) {
		return (Long) getAppPref(context, "kefu_tips_num", 0L);
	}

	public static void saveOrderEvaluateDialog(Context context, long showTime) {
		putAppPref(context, "order_list_evaluate_dialog", showTime);
	}

	public static long getOrderEvaluateDialog(Context context) {
		return (Long) getAppPref(context, "order_list_evaluate_dialog", 0L);
	}

	public static void saveAdH5(Context context, long showTime) {
		putAppPref(context, "ADH5", showTime);
	}

	public static long getAdH5(Context context) {
		return (Long) getAppPref(context, "ADH5", 0L);
	}

	public static void saveBottomMenu(BottomMenuData bottomMenuData) {
		// Passes the application instance itself as the context; storage still goes to
		// SharedPrefsHelper's own context.
		putAppPref(MyApplication.getInstance(), "bottom_menu", toJson(bottomMenuData));
	}

	public static BottomMenuData getBottomMenu() {
		JsonParser<BottomMenuData> parser = new JsonParser<BottomMenuData>(BottomMenuData.class);

		String bottomMenuDataJson = getAppString(MyApplication.getInstance(), "bottom_menu");
		return parser.parseLocalJson(bottomMenuDataJson);
	}

	public static void saveToAppUri(String uri) {
		putAppPref(MyApplication.getInstance(), TO_APP_URI, uri);
	}

	public static String getToAppUri() {
		return getAppString(MyApplication.getInstance(), TO_APP_URI);
	}

	/**
	 * Global.setSessionId(null) runs last, after saveLoginSession has already set the channel to the
	 * empty string.
	 */
	public static void clearUserData(Context mContext) {
		// Writes empty strings rather than null, because SharedPrefsHelper ignores null values and
		// the old session would otherwise remain stored.
		saveLoginSession(mContext, "");
		// Stores the JSON text "null" and also sets the address-changed flag on Global.
		saveAddr(mContext, null);
		saveCoupons(null);
		saveAddrList(null);
		saveLoginType(mContext, 0);
		saveWxUserInfo(null);
		saveUserPhone(mContext, "");
		saveUserId("");
		// Also empties the cart through CartManager, outside these preferences.
		CartManager.clearAll();
		Global.setSessionId(null);
	}

	private static String toJson(Object o) {
		// Creates a new Gson per call and logs every JSON string it produces before returning it.
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String result = gson.toJson(o);
		LogUtils.log("保存本地的数据json对象：" + result);
		return result;
	}

}
