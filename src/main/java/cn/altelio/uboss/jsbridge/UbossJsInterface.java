/*
 * Static handlers that a web page calls to drive native features: share dialogs and Weibo sharing,
 * analytics page and click tracking, login and user data, cart storage, address and checkout
 * screens, dialing and customer chat. Handlers receive the calling WebView and use its Context to
 * show dialogs or start activities. Many also take a JSONObject, which is either mapped to a model
 * with JsonParser or read key by key, keeping a default when a key is absent. Navigation handlers
 * share one cooldown: they act only while isCanDo is true, timer() clears it, and a 2-second
 * CooldownTimer sets it back, so repeated taps inside that window are dropped. Data returns to the
 * page through javascript: URLs, as in getUserInfo. Group-buy order data must be stored with
 * setPt_OrderDetailData before wxShare is called with an empty payload.
 */
package cn.altelio.uboss.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.altelio.uboss.BalanceMoneyActivity;
import cn.altelio.uboss.BandTelPhoneActivity2;
import cn.altelio.uboss.MyCouponActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.app_init.activity.HomeAddrMgActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.PayType;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.view.activity.CartActivity;
import cn.altelio.uboss.main_activity.view.activity.DiscoverDetailActivity;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.model.LoginInfo;
import cn.altelio.uboss.model.ShareLinkData;
import cn.altelio.uboss.params.CartItemParam;
import cn.altelio.uboss.params.CartRequest;
import cn.altelio.uboss.params.ShareInfo;
import cn.altelio.uboss.params.ShareParam;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.pt.activity.PinTuanCheckoutActivity;
import cn.altelio.uboss.pt.activity.PinTuanOpenGroupActivity;
import cn.altelio.uboss.pt.bean.CheckoutData;
import cn.altelio.uboss.pt.bean.CheckoutWrapper;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.pt.bean.PtOrderInfo;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.JsonParser;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ShareUtil;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.BitmapDownscaler;
import cn.altelio.uboss.utils.analytics.LoginHelper;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.utils.model.OldPlaCardData;
import cn.altelio.uboss.utils.model.PosterBuilder;
import cn.altelio.uboss.views.ShareDialog;
import cn.altelio.uboss.views.ShareDialog2;
import cn.altelio.uboss.notice.XiaonengHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the cooldown flag, the timer and the stored order data are shared by
 * all WebViews that call these handlers.
 */
@NBSInstrumented
@SuppressWarnings("unchecked")
public class UbossJsInterface {
	public static final String JS_INTERFACE_NAME = "altelioApp";// 客户端要注入JS中的Android对象名称
									
	public static String TAG = "PtUbossJsInterface";
	/**
	 * Script URL that, when loaded into a WebView, calls the page's share() function.
	 */
	public static final String H5_SHARE = "javascript:share()";
	
	/**
	 * Shared order data that shareTuanLink reads when a share request arrives with no payload; it
	 * stays null until setPt_OrderDetailData is called.
	 */
	public static PtOrderDetail pt_OrderDetailData;

	public static void setPt_OrderDetailData(PtOrderDetail pt_OrderDetailData) {
		UbossJsInterface.pt_OrderDetailData = pt_OrderDetailData;
	}


	
	/**
	 *  防止短时间内，触发多个按钮
	 */
	public static boolean isCanDo = true;
	/**
	 * Counts down once and on finish reopens the isCanDo gate; ticks are ignored, so only the
	 * total duration matters.
	 */
	static class CooldownTimer extends CountDownTimer {
		public CooldownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			LogUtils.log("开始结束：isCanDo:"+isCanDo);
			// Reopening the gate here is the only place isCanDo returns to true after timer() has
			// cleared it.
			isCanDo = true;
			cancel();
		}

		@Override
		public void onTick(long arg0) {
		}
	}

	private static CooldownTimer timeCount;

	/**
	 * Closes the gate and starts the shared countdown; while the gate is already closed it does
	 * nothing, so a running countdown is never restarted or extended.
	 */
	public static void timer() {
		LogUtils.log("开始计时：isCanDo:"+isCanDo);
		if (isCanDo) {
			isCanDo = false;
			// One timer instance is created lazily and reused; with 2000 ms total and 1000 ms
			// interval, a tap at t=0 blocks gated handlers until about t=2s.
			if (timeCount == null) timeCount = new CooldownTimer(2000, 1000);
			timeCount.start();
		}
	}


	/**
	 * 分享到微信消息
	 * @param webView
	 * @param json
	 */
	public static void wxShare(WebView webView, JSONObject json){
		LogUtils.log("wxShare()方法调用" + json);
		// Both branches run only if no gated action happened in the last two seconds; timer() is
		// called before the dialog so a double tap opens one dialog.
		if (isCanDo)
		{
			timer();
			// An empty serialized payload means the page sent no share data, so the stored
			// group-buy order is shared instead of page-supplied content.
			if (TextUtils.isEmpty(NBSJSONObjectInstrumentation.toString(json)))
				shareTuanLink(webView.getContext());
			else
				shareH5Link(webView.getContext(),NBSJSONObjectInstrumentation.toString(json));
		}
	}

	// 设置微信分享框
	private static void shareTuanLink(Context context) {
		LogUtils.log("shareTuanLink()");
		ShareDialog shareDialog = null;
		// share_timeline picks the dialog mode: 0 gives mode 3 and 1 gives mode 2.
		if (pt_OrderDetailData != null) {
			if (pt_OrderDetailData.share_timeline == 0) {
				shareDialog = new ShareDialog(context, 3);
			} else if (pt_OrderDetailData.share_timeline == 1) {
				shareDialog = new ShareDialog(context, 2);
			}
			shareDialog.setShareContentWithImage(pt_OrderDetailData.wx_share_url,
					pt_OrderDetailData.share_title,
					pt_OrderDetailData.share_content,
					pt_OrderDetailData.share_image);
			// Second title and content are handed to the dialog alongside the primary ones.
			shareDialog.setAlternateContent(pt_OrderDetailData.share_title2,
					pt_OrderDetailData.share_content2);
			shareDialog.show();
		}else {
			Log.e(TAG, "pt_OrderDetailData== null");
		}
	}
	
	/**
	 * 自定义分享 以及可能用到的海报分享
	 * @param context 上下文
	 * @param json 传递数据json
	 *
	*/
	public static void shareH5Link(Context context,String json) {
		LogUtils.log("shareH5Link():"+json);
        LogUtils.log(json);
		if (json == null) {
			LogUtils.log("json==null");
			return;
		}else {
			ShareLinkData h5LinkShareData = new JsonParser<ShareLinkData>(
					ShareLinkData.class).parseJson(json);
			if (h5LinkShareData == null) {
				LogUtils.log("h5LinkShareData==null");
				return;
			}else {
                LogUtils.logJson(h5LinkShareData.toString());
                // A non-empty share_title selects a link share with url, title, description and
                // image. Without a title, a non-empty img_url selects a poster share through
                // ShareDialog2. If both are empty, nothing is shown.
                if (!TextUtils.isEmpty(h5LinkShareData.share_title)) {// 有文字标题分享
                    ShareDialog shareDialog = new ShareDialog(context, 2);
                    shareDialog.setShareContentWithImage(h5LinkShareData.share_url,
                            h5LinkShareData.share_title,
                            h5LinkShareData.share_desc,
                            h5LinkShareData.share_img);
                    shareDialog.show();
                }else {//水滴分享海报处理
                    if (!TextUtils.isEmpty(h5LinkShareData.img_url)) {
                        ShareDialog2 shareDialog2 = new ShareDialog2(context, 2);
                        shareDialog2.setShareUrl(h5LinkShareData.img_url);
                        shareDialog2.show();
                    }
                }

			}
		}
	}
	
	/**
	 * 获取用户详细信息
	 */
	public static void getUserInfo(WebView webView) {

        LogUtils.log("getUserInfo()");
		// Collects credentials, session, location and shop context from settings and Global, then
		// sends them to the page as a single JSON object.
		String private_key = AppSettings.getPrivateKey(webView.getContext());
		String channel = Global.getSessionId();

		String user_id = AppSettings.getAppId(webView.getContext());
		// An app id equal to this fixed value is sent to the page as an empty string.
		user_id = TextUtils.equals("123456789", user_id) ? "" : user_id;

		String addr_id = "";
		// addr_id stays empty both when no location is stored and when the stored location has an
		// empty id.
		if (Global.getLocationData()  != null ) {
			addr_id = TextUtils.isEmpty(Global.getLocationData().id) ? "" : Global.getLocationData().id;
		}

		String region_id = Global.getRegionId();
		String shop_id = Global.getShopId();

		CartRequest cartRequest = new CartRequest(channel, private_key, user_id, region_id, addr_id,
                "V2", ToastUtils2.getVersionCode(webView.getContext())+"", shop_id, getCartListItems());

		com.google.gson.Gson gson = new com.google.gson.Gson();
		String json_data = gson.toJson(cartRequest);

        LogUtils.log("获得json_data传入" + json_data);

		// Declares a page-global android_data holding the serialized CartRequest and then calls
		// the page's setUserInfo with it, so the page must define setUserInfo before this runs.
		webView.loadUrl("javascript:var android_data =" + json_data + ";setUserInfo(android_data)");
	}

	/**
	 * Builds the cart lines sent in getUserInfo from locally stored cart rows in time order,
	 * keeping product id and quantity only. Rows that CartUtils reports as exhausted are skipped;
	 * for example, three rows with one exhausted give two items. An empty store gives an empty
	 * list.
	 */
	public static List<CartItemParam> getCartListItems() {
		List<CartItemParam> goods = new ArrayList<>();
		List<CartGoodData> cartGoodDatas = CartManager.findAllOrderedByTime();
		if (cartGoodDatas.isEmpty()) return goods;

		for (CartGoodData cartGoodData : cartGoodDatas) {
			if (!CartUtils.isQuantityExhausted(cartGoodData)) {
				goods.add(new CartItemParam(cartGoodData.product_id, cartGoodData.getGoods_number()));
			}
		}

		return goods;
	}

	/**
	 * 到登录界面
	 */
	public static void toLogin(WebView webView) {
		if (isCanDo)
		{
			timer();
			NavigationUtils.startActivity(webView.getContext(), V3_LoginActivity.class);
		}
	}
	
	/**
	 * 统计页面访问流量的方法start
	 */
	public static void pageCord(WebView webView,JSONObject jsonObject) {
		if (jsonObject  != null) {
			LogUtils.log("pageCordp():"+NBSJSONObjectInstrumentation.toString(jsonObject));
			String pageName = "";
			try {
				pageName = jsonObject.getString("key_info");
				LogUtils.log("获取到的pagename");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (!TextUtils.isEmpty(PTWebActivity.currentPageName)) {
				LogUtils.log("统计H5页面访问流量的方法end: " + PTWebActivity.currentPageName);
				TCAgent.onPageEnd(webView.getContext(), PTWebActivity.currentPageName);
			}
			
			PTWebActivity.currentPageName = pageName;
			LogUtils.log("统计H5页面访问流量的方法start: " + pageName);
			TCAgent.onPageStart(webView.getContext(), pageName);
			
		}
	}
	
	/**
	 * Sends key_info as a TCAgent event; a missing or empty key sends nothing.
	 */
	public static void clickCord(WebView webView,JSONObject jsonObject) {
		if (jsonObject  != null) {
			LogUtils.log("clickCord()："+NBSJSONObjectInstrumentation.toString(jsonObject));
			String handle = "";
			try {
				handle = jsonObject.getString("key_info");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (!TextUtils.isEmpty(handle)) {
				TCAgent.onEvent(webView.getContext(), handle);
			}
		}
	}
	
	/**
	 * 到团购页面
	 */
	public static void toTuan(WebView webView) {
		LogUtils.log("toTuan()");
		if (isCanDo)
		{
			timer();
			NavigationUtils.switchMainTab(webView.getContext(), 1);
		}
	}
	
	/**
	 * 到相应的团购页面
	 */
	public static void toActivity(WebView webView,JSONObject json) {
		if (isCanDo)
		{
			timer();
			String pt_order_id = "";
			try {
				pt_order_id = json.getString("pt_order_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (TextUtils.isEmpty(pt_order_id)) {
			}else {
				Bundle bundle  = new Bundle();
				bundle.putString("pt_order_id_str", pt_order_id);
				Context context = webView.getContext();
				NavigationUtils.startActivity(context, PinTuanOpenGroupActivity.class, bundle);
			}
		}
	}
	
	/**
	 * 到地址列表页
	 */
	public static void toDropAddress(WebView webView,JSONObject jsonObject) {
        LogUtils.log("去地址列表页");
        LogUtils.log(NBSJSONObjectInstrumentation.toString(jsonObject));
		if (isCanDo) {
			timer();
			PtOrderInfo h5_to_addrList_data = new JsonParser<PtOrderInfo>(
					PtOrderInfo.class).parseJson(NBSJSONObjectInstrumentation.toString(jsonObject));
			
			int cartNum = 1;
			try {
				cartNum = jsonObject.getInt("cartNum");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (h5_to_addrList_data == null) {
				Toast.makeText(webView.getContext(), "数据异常", Toast.LENGTH_SHORT).show();
				return;
			} else {
				String type = h5_to_addrList_data.tuan_type;
				String tuanId = h5_to_addrList_data.tuan_id;
				AddressManagerActivity.start(webView.getContext(), 5,"",type,tuanId,"",cartNum);
			}
		}
	}
	
	/**
	 * 到订单结算页
	 */
	public static void checkOut(WebView webView,JSONObject jsonObject) {
        LogUtils.log("checkOut()");
        LogUtils.log(NBSJSONObjectInstrumentation.toString(jsonObject));
		
		if (isCanDo)
		{
			timer();
			CheckoutWrapper wrapper = new JsonParser<CheckoutWrapper>(
					CheckoutWrapper.class).parseJson(NBSJSONObjectInstrumentation.toString(jsonObject));
			
			if (wrapper != null) {
			}else {
				return;
			}
			
			CheckoutData pt_orderCheckoutData = wrapper.checkout_info;
			PtOrderInfo h5_to_addrList_data = wrapper.addr_info;
			
			int cartNum = 1;
			try {
				cartNum = jsonObject.getInt("cartNum");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (pt_orderCheckoutData != null && h5_to_addrList_data != null) {
				PinTuanCheckoutActivity.start(webView.getContext(),
						h5_to_addrList_data.tuan_id, h5_to_addrList_data.tuan_type,
						h5_to_addrList_data.pt_order_id, pt_orderCheckoutData,cartNum);
			}else{
                LogUtils.log("pt_orderCheckoutData==null||h5_to_addrList_data==null");
			}
			
		}
	}
	
	/**
	 * 关闭加载框
	 */
	public static void closeLoading(WebView webView) {
        LogUtils.log("H5页面数据加载填充完毕");
		DialogUtils.dismissLoading();
	}
	
	/**
	 * 关闭H5页面 并显示appView
	 */
	public static void closeWebview(WebView webView) {
        LogUtils.log("closepage()");
		webView.setVisibility(webView.GONE);
	}

	/**
	 * 到手机绑定页面
	 *
	 * @param webView
	 */
	public static void registerPhone(WebView webView) {
        LogUtils.log("registerPhone()");
		if (isCanDo) {
			timer();
			NavigationUtils.startActivity(webView.getContext(), BandTelPhoneActivity2.class);
		}
	}
	
	/**
	 * 打开新的H5页面
	 *
	 * @param webView
	 */
	public static void pushPage(WebView webView, JSONObject json) {
        LogUtils.log("pushPage()"+NBSJSONObjectInstrumentation.toString(json));
		if (!isCanDo) {
            LogUtils.log("--pushNewWebViewWithURL2-123--");
			return;
		}
		
		String newURLPath = "";
		String titleString = "";
		try {
			newURLPath = json.getString("url");
			titleString = json.getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        LogUtils.log("--pushNewWebViewWithURL2---" + newURLPath);
        LogUtils.log("--pushNewWebViewWithURL2---" + titleString);
		timer();
		
		if (!TextUtils.isEmpty(newURLPath)) {
			DiscoverDetailActivity.start(webView.getContext(), newURLPath, titleString);
		}
	}
	
	/**
	 * 处理服务器返回的数据
	 *
	 * @param webView
	 */
	public static void userCheckRand(WebView webView, JSONObject json) {
        LogUtils.log("userCheckRand():"+NBSJSONObjectInstrumentation.toString(json));
		JSONObject data = null;
		try {
			data = json.getJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}

        LogUtils.log(!(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data));

		LoginInfo loginResponse = new JsonParser<LoginInfo>(
				LoginInfo.class).parseJson(!(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data));
		LoginHelper.loginUser(webView.getContext(), loginResponse);
	}
	
	/**
	 * 展示H5页面 并隐藏appView
	 *
	 * @param webView
	 */
	public static void showWebview(WebView webView) {
        LogUtils.log("showWebview()");

		webView.setVisibility(webView.VISIBLE);
		
		Context context = 	webView.getContext();
		
		if (context instanceof V4_MainActivity) {
			AnalyticsHelper.trackEvent(webView.getContext(), "H5登入页加载成功");
			Global.isLocationReady = false;
		}
	}

	/**
	 * 到地址列表页
	 *
	 * @param webView
	 */
	public static void getUserAddressList(WebView webView) {
        LogUtils.log("去地址列表页");
		if (isCanDo) {
			timer();
			// Stores the calling WebView in the shared Global.webView field before opening the
			// address manager in mode 8, so that reference outlives this call.
			Global.webView = webView;
			AddressManagerActivity.start(webView.getContext(), 8, "", "","","",1);
		}
	}

	// 充值
	public static void jumpTorecharge(WebView webView){
        LogUtils.log("去余额充值界面");
		if (isCanDo) {
			timer();
			NavigationUtils.startActivity(webView.getContext(), BalanceMoneyActivity.class);
		}
	}


	// 分享海报到朋友圈
	public static void friendsCircleShare(WebView webView, JSONObject json) {
        LogUtils.log("分享朋友圈海报的方法");
		String jsonSTr = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
        LogUtils.log("json:" + jsonSTr);
		OldPlaCardData handleJson = new JsonParser<OldPlaCardData>(
				OldPlaCardData.class).parseJson(jsonSTr);
		if (handleJson != null) {
			new PosterBuilder().generatePlaCardPoster(handleJson)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new BitmapSaver());
		}
	}

	/**
	 * 分享通用
	 * @param webView
	 * @param json
	 */
	public static void friendsShare(WebView webView, JSONObject json) {
		// Loads share_img scaled, with R.drawable.wt_share as the second argument, on the io
		// scheduler. ShareBitmapConsumer then receives the result on the main thread together with
		// the parsed ShareInfo.
		ShareInfo info = new JsonParser<>(ShareInfo.class).parseJson(NBSJSONObjectInstrumentation.toString(json));
		if (info != null) {
			BitmapDownscaler.loadScaled(info.share_img, R.drawable.wt_share)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new ShareBitmapConsumer(info));
		}
	}
	
	/*
	 * 统计页面访问流量Debug
	 */
	public static void setEvent(WebView webView,JSONObject jsonObject){
		if (jsonObject  != null) {
			LogUtils.log("setEvent():"+NBSJSONObjectInstrumentation.toString(jsonObject));
			String action = "";
			try {
				action = jsonObject.getString("action");
				LogUtils.log("获取到的pagename:"+action);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			TrackingManager trackingManager = new TrackingManager(webView.getContext());
			trackingManager.reportAction(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject), action);
		}
	}
	
	/*
	 * 跳转到h5积分页面
	 */
	public static void jumpToPoint(WebView webView){
		// Opens nothing directly; it posts a PayType event on the default EventBus, and any
		// subscribers for that type react to it.
		PayType type = new PayType("003");
		org.greenrobot.eventbus.EventBus.getDefault().post(type);
	}
	
	//个人中心优惠券页
	public static void jumpToCoupon(WebView webView) {
		LogUtils.log("去个人中心优惠券页");

		if (isCanDo) {
			timer();
			NavigationUtils.startActivity(webView.getContext(), MyCouponActivity.class);
		}
	}

	/**
	 * 跳转到独立购物车页面
	 */
	public static void jumpToCart(WebView webView) {
        LogUtils.log("去独立购物车页");
		if (isCanDo)
		{
			timer();
			NavigationUtils.startActivity(webView.getContext(), CartActivity.class);
		}
	}

	/**
	 * Not gated by the cooldown and ignores its payload; it always opens the home address screen
	 * with address_status_key 17.
	 */
	public static void jumpToAddress(WebView webView,JSONObject json) {
		Bundle bundle = new Bundle();
		bundle.putInt("address_status_key", 17);
		NavigationUtils.startActivity(webView.getContext(), HomeAddrMgActivity.class, bundle);
	}
	
	/*
	 * 拿出手机拨打平台电话
	 */
	public static void makePhone(WebView webView,JSONObject jsonObject){
		if (jsonObject  != null) {
			LogUtils.log("makePhone():"+NBSJSONObjectInstrumentation.toString(jsonObject));
			String phone = "";
			try {
				phone = jsonObject.getString("phone");
				LogUtils.log("获取到的phone:" + phone);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(phone)) {
				try {
					// ACTION_DIAL opens the dialer with the number filled in without placing the
					// call. FLAG_ACTIVITY_NEW_TASK is needed because the WebView's Context may not
					// be an Activity.
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					webView.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					LogUtils.log("该设备无法打电话，使用设备可能是pad");
				}
			}
		}
	}
	
	/*
	 * 打开小能客服
	 */
	public static void jumpToService(WebView webView){
		LogUtils.log("jumpToService()");
		// Opens the customer chat with an empty title and order code.
		XiaonengHelper.startChat2(webView.getContext(), "", "http://www.store.example", "");
	}
	
	/*
	 * 参数: title, orderCode
	 */
	public static void jumpToService(WebView webView, JSONObject json){
		// A null payload behaves like the no-argument overload. If either orderCode or title is
		// missing, the exception is caught and no chat opens.
		if (json == null) {
			XiaonengHelper.startChat2(webView.getContext(), "", "http://www.store.example", "");
		}else {
			LogUtils.log("jumpToService()"+NBSJSONObjectInstrumentation.toString(json));
			try {
				String orderCode = json.getString("orderCode");
				String title = json.getString("title");
				XiaonengHelper.startChat2(webView.getContext(), title, "http://www.store.example", orderCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * 分享到微博, type: text|image|media|textImage
	 */
	public static void shareWeibo(WebView webView,JSONObject json){
        LogUtils.log("分享到微博海报的方法");
		String jsonSetr = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
        LogUtils.log("json:" + jsonSetr);
		// type selects which fields fill the Weibo share parameters. text, image and media fill
		// them synchronously and share at the end. Any other type reaches the share call with no
		// fields set.
		ShareParam shareParam = new JsonParser<ShareParam>(ShareParam.class).parseJson(jsonSetr);
		if(shareParam != null){
			SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();

			String type = shareParam.type;
			if ("text".equals(type)) {
				sp.setText(shareParam.textParam.text);
			}else if ("image".equals(type)) {
				sp.setImageUrl(shareParam.imageParam.image);
			}else if ("media".equals(type)) {
				sp.setTitle(shareParam.mediaParam.title);
				sp.setImageUrl(shareParam.mediaParam.shareImage);
				sp.setUrl(shareParam.mediaParam.webpageUrl);
				sp.setText(shareParam.mediaParam.description);
			}else if ("textImage".equals(type)) {
				// Copies the poster fields into an OldPlaCardData so the same poster builder used
				// by friendsCircleShare can draw it.
				OldPlaCardData handleJson = new OldPlaCardData();
				handleJson.share_poster_url = shareParam.textImageParam.share_poster_url;
				handleJson.share_wxhead = shareParam.textImageParam.share_wxhead;
				handleJson.share_wxhead_coord = shareParam.textImageParam.share_wxhead_coord;
				handleJson.share_url = shareParam.textImageParam.share_url;
				handleJson.share_barcode_coord = shareParam.textImageParam.share_barcode_coord;
				new PosterBuilder().generatePlaCardPoster(handleJson)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.doOnNext(new WeiboShareConsumer(sp, shareParam))
						.subscribe(new io.reactivex.functions.Consumer<Object>() {
							@Override
							public void accept(Object o) throws Exception {
								ShareUtil.shareToSinaWeibo(webView.getContext(), sp);
							}
						});
				// Returning here stops the synchronous share below from firing before the
				// asynchronous poster is ready.
				return;
            }
			ShareUtil.shareToSinaWeibo(webView.getContext(), sp);
		}
	}
	
	/**
	 * 处理scheme跳转
	 */
	public static void jumpToScheme(WebView webView,JSONObject jsonObject){
		if (jsonObject  != null) {
			LogUtils.log("jumpToScheme():"+NBSJSONObjectInstrumentation.toString(jsonObject));
			String scheme = "";
			try {
				scheme = jsonObject.getString("scheme");
				LogUtils.log("获取到的scheme:" + scheme);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(scheme)) {
				// Hands the non-empty scheme string to BannerRouter to open it as a deep link.
				BannerRouter.openDeepLink(webView.getContext(), scheme);
			}
		}
	}

	/**
	 * Maps the payload to a CartGoodData and passes it to CartManager.addToCart; getCartListItems
	 * later reads the same store.
	 */
	public static void addCartToDB(WebView webView, JSONObject json) {
		JsonParser<CartGoodData> parser = new JsonParser<>(CartGoodData.class);
		CartManager.addToCart(parser.parseJson(NBSJSONObjectInstrumentation.toString(json)));
	}

	/**
	 * Mirror of addCartToDB that passes the parsed item to CartManager.removeFromCart.
	 */
	public static void reduceCartToDB(WebView webView, JSONObject json) {
		JsonParser<CartGoodData> parser = new JsonParser<>(CartGoodData.class);
		CartManager.removeFromCart(parser.parseJson(NBSJSONObjectInstrumentation.toString(json)));
	}
}
