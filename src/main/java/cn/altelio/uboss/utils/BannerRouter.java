/*
 * Routes banner, floating-message, deep-link and plain URLs to app screens or web pages.
 * openBanner and openFloatBanner read the scheme before the first colon. The two app schemes go to
 * openUfreshUrl, which takes the host between "//" and "?" and a lowercased parameter map from
 * parseQueryParams, then opens an activity, switches a main tab or posts an EventBus event. Any
 * other scheme opens a web page instead. openDeepLink and openUrl wrap a string in a FloatMessage
 * and reuse openFloatBanner. Many routes are gated by flags in Global.getShopInfo(), and a null
 * shop info lets the route run.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.BalanceMoneyActivity;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EBClickBanner;
import cn.altelio.uboss.event.PayType;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.model.BannerShareInfo;
import cn.altelio.uboss.model.FloatMessage;
import cn.altelio.uboss.model.IndexedTitle;
import cn.altelio.uboss.model.KeyTitle;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.weex.WeexNetworkActivity;

import com.tendcloud.appcpa.TalkingDataAppCpa;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * app 打开banner或其他网页规则
 */
public class BannerRouter {
	/**
	 * 打开Banner页面
	 * 
	 * @param context
	 * @param banner
	 */
	public static void openBanner(Context context, BannerShareInfo banner) {
		// A null banner, an empty URL or a URL with no colon does nothing at all.
		if (null != banner) {
			String banner_url = banner.banner_url;
			LogUtils.debug("banner跳转格式处理规则URL:" + banner_url);
			if (!TextUtils.isEmpty(banner_url)) {
				//解析协议url或者网址
				int colonIndex = banner_url.indexOf(":");
				if (colonIndex >= 0) {
					String schemStr = banner_url.substring(0, colonIndex);
					//对用户输入的网址链接处理
					if ("ufresh".equals(schemStr.toLowerCase().trim())
							|| "altelio".equals(schemStr.toLowerCase().trim())) {
						// The whole URL is passed on, not only the part after the scheme, because
						// openUfreshUrl finds "//" and "?" itself.
						openUfreshUrl(context, banner_url);
					} else {
						//使用一个完整的限定名的网址打开应用程序
						PTWebActivity.startBannerPage(context, banner, "");
					}
				}
			}
		}
	}

	/**
	 * 跳转至浮动消息
	 * 
	 * @param context
	 * @param banner
	 */
	public static void openFloatBanner(Context context, FloatMessage banner) {
		if (null != banner) {
			String float_url = banner.float_url;
			LogUtils.debug("banner跳转格式处理规则URL:" + float_url);
			if (!TextUtils.isEmpty(float_url)) {
				//解析协议url或者网址
				int colonIndex = float_url.indexOf(":");
				if (colonIndex >= 0) {
					String schemStr = float_url.substring(0, colonIndex);
					// Unlike openBanner, the scheme here is lowercased but not trimmed, so a
					// leading space sends an app URL to the web branch.
					if ("ufresh".equals(schemStr.toLowerCase()) || "altelio".equals(schemStr.toLowerCase())) {
						openUfreshUrl(context, float_url);
					} else {
						//对用户输入的网址进行处理，使用一个完成限定名的网址打开程序
						BannerShareInfo share = new BannerShareInfo();
						// The boolean share flag becomes the "1"/"0" string that BannerShareInfo
						// carries.
						if (banner.if_share) {
							share.banner_share = "1";
						} else {
							share.banner_share = "0";
						}
						share.share_img = banner.float_share_img;
						share.share_title = banner.float_share_title;
						share.share_title2 = banner.float_share_title2;
						// banner_url gets the share link while web_url keeps the page to load, so
						// the shared link can differ from the page shown.
						share.banner_url = banner.float_share_url;
						share.web_url = banner.float_url;
						PTWebActivity.startWebBanner(context, share, "");
					}
				}
			}
		}
	}

	/**
	 * 智能广告推送跳转链接
	 * 
	 * @param context
	 * @param deepLink
	 */
	public static void openDeepLink(Context context, String deepLink) {
		FloatMessage floatMessage = new FloatMessage();
		floatMessage.float_url = deepLink;
		// The deep link is reported to the TalkingData tracking SDK first; routing is then the
		// same as openUrl.
		TalkingDataAppCpa.onReceiveDeepLink(deepLink);//捕获详细链接数据
		openFloatBanner(context, floatMessage);
	}

	/**
	 * 通过url打开相关页面
	 * 
	 * @param context
	 * @param url
	 */
	public static void openUrl(Context context, String url) {
		FloatMessage floatMessage = new FloatMessage();
		floatMessage.float_url = url;
		openFloatBanner(context, floatMessage);

	}

	/**
	 * 跳转至UFresh规则跳转链接
	 * 
	 * @param context
	 * @param url
	 */
	private static void openUfreshUrl(final Context context, String url) {
		int location2 = url.indexOf("//");
		int locationQuest = url.indexOf("?");
		// Returns only when both "//" and "?" are missing; one of them is enough to continue.
		if (location2 < 0 && locationQuest < 0) {
			return;
		}
		String host = "";
		if (location2 > 0 && locationQuest < 0) {//不带"?"号
			host = url.substring(location2 + 2).toLowerCase();
		} else { //带"?"号
			host = url.substring(location2 + 2, locationQuest).toLowerCase();
		}
		// The map holds lowercased keys and values, or is null when there is no query.
		// Substituting an empty map lets every param.get below return null instead of throwing.
		Map<String, String> parsed = parseQueryParams(url);
		final Map<String, String> param = parsed != null ? parsed : new HashMap<String, String>();
		if ("app/pt_sku_detail".equals(host)) {// 拼团商品详情

			// Group-buy routes need shop_tuan, while the hour-delivery routes further down need
			// shop_1h or shop_24h.
			if (Global.getShopInfo() == null || Global.getShopInfo().shop_tuan) {
				AnalyticsHelper.trackEvent(context, "首页——点击banner进拼团商品详情");
				PTWebActivity.startWithOrderDetail(context, param.get("tuan_id"), null);
			}
		} else if ("app/pt_sku_list".equals(host)) {// 拼团分类
			if (Global.getShopInfo() == null || Global.getShopInfo().shop_tuan) {
				NavigationUtils.switchMainTab(context, 1);
				AnalyticsHelper.trackEvent(context, "首页——点击banner跳转拼团分类");
				String pt_cate_KEY = param.get("pt_cate");
				ArrayList<KeyTitle> pt_category = Global.getAppConfig().pt_category;
				LogUtils.debug("首页——点击banner跳转拼团分类pt_cate=" + pt_cate_KEY);
				// One event with the matching index and type 2 is posted per entry whose key
				// equals the lowercased pt_cate value. Mixed-case keys never match, and if no key
				// matches only the tab switch happens.
				if (pt_category != null && !TextUtils.isEmpty(pt_cate_KEY)) {
					for (int i = 0; i < pt_category.size(); i++) {
						KeyTitle category = pt_category.get(i);
						if (pt_cate_KEY.equals(category.key)) {
							EBClickBanner event = new EBClickBanner(i, 2);
							EventBus.getDefault().post(event);
						}
					}
				}
			}
		} else if ("app/pt_sku_sublist".equals(host)) {// 品牌列表
			if (Global.getShopInfo() == null || Global.getShopInfo().shop_tuan) {
				AnalyticsHelper.trackEvent(context, "首页——点击banner进品牌团活动");
				PTWebActivity.startBrandPage(context, param.get("brand_id"), "");
			}
		} else if ("app/sku_detail".equals(host)) {// 一小时达商品详情
			if (Global.getShopInfo() == null || Global.getShopInfo().shop_1h || Global.getShopInfo().shop_24h) {
				AnalyticsHelper.trackEvent(context, "首页——点击banner进一小时达商品详情");
				String product_id = param.get("product_id");
				// The analytics event is recorded even when product_id is missing and no page
				// opens.
				if (!TextUtils.isEmpty(product_id)) {
					V3_HourSkuDetailActivity.start(context, product_id);
				}
			}
		} else if ("app/sku_list".equals(host)) {// 一小时达分类列表
			if (Global.getShopInfo() == null || Global.getShopInfo().shop_1h || Global.getShopInfo().shop_24h) {
				NavigationUtils.switchMainTab(context, 0);
				AnalyticsHelper.trackEvent(context, "首页——点击banner进一小时达分类");
				String categoryKey = param.get("category");
				// Same matching as the group-buy list, but against the shop's category3 list, on
				// tab 0 and with event type 1.
				ArrayList<IndexedTitle> category3 = Global.getShopInfo() != null ? Global.getShopInfo().category3 : null;
				LogUtils.debug("首页——点击banner进一小时达分类category=" + categoryKey);
				if (category3 != null && !TextUtils.isEmpty(categoryKey)) {
					for (int i = 0; i < category3.size(); i++) {
						IndexedTitle category = category3.get(i);
						if (categoryKey.equals(category.key)) {
							EBClickBanner event = new EBClickBanner(i, 1);
							EventBus.getDefault().post(event);
						}
					}
				}
			}
		} else if ("app/url".equals(host)) {// 普通链接
			NavigationUtils.switchMainTab(context, 0);
			AnalyticsHelper.trackEvent(context, "H5唤起APP跳转到普通H5连接");
			// The target URL comes from the lowercased parameter map, so it reaches the web page
			// in lowercase.
			PTWebActivity.startUrlPage(context, param.get("target"), "");
		} else if ("app/newreg".equals(host)) {// 新用户专享注册
			// Only a V4_MainActivity context can show the login page; any other context makes this
			// a no-op.
			if (context instanceof V4_MainActivity) {
				((V4_MainActivity) context).loadLoginPage();
			}
		} else if ("app/point".equals(host)) {// 签到有礼
			// 跳转到签到有礼
			PayType mPay = new PayType("003");
			// Nothing opens here directly; whatever screen appears depends on the EventBus
			// subscriber for this PayType code.
			EventBus.getDefault().post(mPay);
		} else if ("app/evaluate".equals(host)) {// 评价中红包提示
			// 点击回到评价页
			WeexNetworkActivity.startForOrder(context, param.get("order_id"));
		} else if ("app/balance".equals(host)) {// 余额页
			// The balance page opens only when checkLogin returns true.
			if (ToastUtils2.checkLogin(context)) {
				NavigationUtils.startActivity(context, BalanceMoneyActivity.class);
			}
		} else if ("app/goods_cart".equals(host)) {// 购物车
			if (Global.getShopInfo() == null || Global.getShopInfo().shop_1h || Global.getShopInfo().shop_24h) {
				PayType mPay006 = new PayType("006");
				EventBus.getDefault().post(mPay006);
			}
		} else if ("app/order_detail".equals(host)) {// 订单详情
			MyOrderDetailActivity.start(context, param.get("order_id"));
		} else {//其它跳转首页
			// Any unknown host falls back to tab 0.
			NavigationUtils.switchMainTab(context, 0);
		}
	}

	/**
	 * 提取url中的参数部分
	 * 
	 * @param url
	 * @return
	 */
	private static String getQueryString(String url) {
		// Trims and lowercases the whole URL, then returns the piece between the first and second
		// "?". For example, "a?b=1?c=2" gives "b=1". It returns null when there is no "?" or
		// nothing follows it.
		String queryString = null;
		if (!TextUtils.isEmpty(url)) {
			url = url.trim().toLowerCase();
			String[] arr = url.split("[?]");
			if (arr.length > 1 && arr[1] != null) {
				queryString = arr[1];
			}
		}
		return queryString;
	}

	/**
	 * 解析url中的参数，整个url先转为小写
	 * 
	 * @param url
	 * @return
	 */
	public static Map<String, String> parseQueryParams(String url) {
		// Returns null, not an empty map, for an empty URL or a URL without a query.
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String queryString = getQueryString(url);
		if (TextUtils.isEmpty(queryString)) {
			return null;
		}
		Map<String, String> mapRequest = new HashMap<String, String>();
		String[] arrSplit = queryString.split("[&]");
		for (String strSplit : arrSplit) {
			// "k=v" stores k→v. "k=" splits to one piece and is skipped. "k==v" stores k→"".
			// "k=v=w" keeps only v. A repeated key keeps its last value.
			String[] arrSplitEqual = strSplit.split("[=]");
			if (arrSplitEqual.length > 1) {
				if (!TextUtils.isEmpty(arrSplitEqual[1])) {
					mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
				} else {
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}

}
