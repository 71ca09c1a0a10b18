/*
 * Drives a personal-center screen. It shows the user's identity from stored login settings,
 * fetches center info and a deposit list from two API paths, and lets the user pick a deposit card
 * and pay for it. Startup runs initView, initData and setListener in that order, and onRestart
 * reruns initData so both requests go out again. Network results arrive in onSuccess keyed by the
 * request code given to PersonalResultObserver; they are stored in fields and handed to the
 * handler with the same code. Login-type changes arrive through EventBus as UserInfoChangedEvent,
 * and pay outcomes arrive as MoneyEvent.
 */
package cn.altelio.uboss;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.adapter.MoneyCardAdapter;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.model.UserCenterInfo;
import cn.altelio.uboss.event.MoneyEvent;
import cn.altelio.uboss.event.UserInfoChangedEvent;
import cn.altelio.uboss.params2.CardRequest;
import cn.altelio.uboss.params2.ShopRequest;
import cn.altelio.uboss.pay.PayManager;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.pt.activity.PingTuanOrderListActivity;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.CircleImageView2;
import cn.altelio.uboss.views.PayDeskDialog2;
import cn.altelio.uboss.wxapi.WxPayUtils;
import cn.altelio.uboss.wxapi.WxUserInfoData;

import com.android.volley.VolleyError;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * Acts as the click listener for every view wired in setListener, and as the ResultCallback whose
 * onSuccess receives both API responses.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	/**
	 * Key under which SettingActivity receives the service phone; onClick writes the same literal
	 * rather than this constant.
	 */
	public static final String EXTRA_SERVICE_PHONE_NUMBER = "servicePhoneNumber";

	private CircleImageView2 avatarView;
	private TextView nicknameView;
	private ImageView bindPhoneIcon;
	private RelativeLayout loginPromptLayout;
	private Button loginButton;
	private LinearLayout shareLayout;
	private ImageView shareImage;
	private LinearLayout depositLayout;
	private GridView depositGrid;
	private Button rechargeButton;
	private LinearLayout orderLayout;
	private LinearLayout pingTuanLayout;
	private LinearLayout couponLayout;
	private LinearLayout addressLayout;
	private LinearLayout balanceLayout;
	private LinearLayout serviceLayout;
	private TextView servicePhoneView;
	private TextView couponCountView;
	private TextView bindPhoneView;
	private TextView balanceView;
	private ImageView backButton;
	private ImageView settingButton;
	private LinearLayout wechatInfoLayout;

	/**
	 * Rebuilt on every initData call, so a restart gives the grid an empty adapter until setCards
	 * is called again.
	 */
	MoneyCardAdapter depositAdapter;
	/**
	 * Latest center info from a successful 1017 response. onClick reads it for the share URL,
	 * bindPersonalInfo checks it for null, and checkLoginBinding dereferences it directly, so that
	 * method must only run after a successful response.
	 */
	UserCenterInfo personalInfo;

	private ApiResponse<UserCenterInfo> personalInfoResponse;
	private ApiResponse<CreditReturnInfo> depositResponse;
	/**
	 * Deposit cards from the last successful 10271 response; showDepositList and payDeposit read
	 * deposit_list from it.
	 */
	private CreditReturnInfo depositData;

	private String invitationCode;
	/**
	 * Starts empty, so the TextUtils.isEmpty checks skip showing and dialling a number when the
	 * app config has no service_tel.
	 */
	private String servicePhone = "";

	/**
	 * Position in depositData.deposit_list that payDeposit charges for; showDepositList resets it
	 * to 0 whenever a list is loaded.
	 */
	int selectedDepositIndex = 0;
	/**
	 * Receives the codes 1017 and 10271 posted from onSuccess, and is also passed to
	 * PayManager.startPay with code 10471.
	 */
	private Handler handler = new PersonalHandler(this);
	private EventBus eventBus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		// Guarded by isRegistered because initView runs the same registration right after;
		// onDestroy undoes it.
		eventBus = EventBus.getDefault();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
		// Views must be looked up before initData writes to them and setListener attaches to them,
		// so this order is required.
		initView();
		initData();
		setListener();
	}

	@Subscribe
	public void onEventMainThread(UserInfoChangedEvent event){
		LogUtils.log("onEventMainThread()");
		refreshLoginState();
	}
	
	@Subscribe
	public void onEventMainThread(MoneyEvent event) {
		if (event.message == 0) {
			showRechargeResult(true);
		} else if (event.message == 1) {
			TCAgent.onEvent(context, "充值确认中");
			alertDialog("掌柜提示", "充值确认中", true);

		} else {
			showRechargeResult(false);
		}
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy that happens before onCreate assigned eventBus.
		if (eventBus != null && eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		super.onDestroy();
	}

	/**
	 * 初始化UI
	 */
	@Override
	public void initView() {
		eventBus = EventBus.getDefault();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
		backButton = (ImageView) findViewById(R.id.btn_left);
		settingButton = (ImageView) findViewById(R.id.iv_right);
		wechatInfoLayout = (LinearLayout) findViewById(R.id.ll_wechat_info);
		nicknameView = (TextView) findViewById(R.id.tv_user_nick_name);
		avatarView = (CircleImageView2) findViewById(R.id.iv_head_icon);
		bindPhoneIcon = (ImageView) findViewById(R.id.iv_bound_phone_indicate);
		loginPromptLayout = (RelativeLayout) findViewById(R.id.rl_have_not_login);
		loginButton = (Button) findViewById(R.id.btn_login);
		shareLayout = (LinearLayout) findViewById(R.id.ll_share);
		shareImage = (ImageView) findViewById(R.id.iv_share_img);
		depositLayout = (LinearLayout) findViewById(R.id.ll_recharge);
		depositGrid = (GridView) findViewById(R.id.grid_deposit);
		rechargeButton = (Button) findViewById(R.id.btn_recharge);
		orderLayout = (LinearLayout) findViewById(R.id.ll_order);
		pingTuanLayout = (LinearLayout) findViewById(R.id.ll_team_purchase);
		couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
		addressLayout = (LinearLayout) findViewById(R.id.ll_address_manage);
		balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);
		serviceLayout = (LinearLayout) findViewById(R.id.ll_service);
		avatarView = (CircleImageView2) findViewById(R.id.iv_head_icon);

		servicePhoneView = (TextView) findViewById(R.id.tv_service_phone);
		
		bindPhoneView = (TextView) findViewById(R.id.tv_bound_phone);
		couponCountView = (TextView) findViewById(R.id.tv_coupon_count);
		balanceView = (TextView) findViewById(R.id.tv_my_balance_money);
	}

	/**
	 * Chooses the identity display from the stored login type. Type 1 and unknown values show the
	 * masked phone as the nickname. Types 2 and 4 show the Wx profile with the phone line, and
	 * type 3 shows the Wx profile with a tap-to-bind prompt.
	 */
	private void refreshLoginState(){
		int flag = AppSettings.getLoginType(this);
		switch (flag) {
		case 1: // 手机登录
			showPhoneBoundState();
			break;
		case 2:
			showWechatUser(true);
			break;
		case 3: // 微信登录未绑定
			showWechatUser(false);
			break;
		case 4:
			showWechatUser(true);
			break;
		default:
			showPhoneBoundState();
			break;
		}
	}
	/**
	 * 初始化控件数据
	 */
	@Override
	public void initData() {
		// The config may be absent or lack service_tel; servicePhone then keeps its previous
		// value, which is the empty string on first run.
		if (Global.getAppConfig() != null && Global.getAppConfig().service_tel != null) {
			servicePhone = Global.getAppConfig().service_tel;
		}
		if (!TextUtils.isEmpty(servicePhone)) {
			servicePhoneView.setText(servicePhone);
		}
		// Toggles between the login prompt and the profile block; refreshLoginState below makes
		// the profile block visible again for login types 2 to 4 either way.
		if ((AppUtils.isLoggedIn(context))) {
			loginPromptLayout.setVisibility(View.GONE);
			wechatInfoLayout.setVisibility(View.VISIBLE);
		} else {
			loginPromptLayout.setVisibility(View.VISIBLE);
			wechatInfoLayout.setVisibility(View.GONE);
		}
		refreshLoginState();
		depositAdapter = new MoneyCardAdapter(this);
		depositGrid.setAdapter(depositAdapter);
		// Both requests return at once when not logged in, so a logged-out visit sends nothing and
		// leaves the coupon, balance and deposit views as they are.
		requestCouponInfo();
		requestBalance();
	}

	/**
	 * Sends the get_credit request with the params from CardRequest.buildSecretParams; the reply
	 * comes back to onSuccess under code 10271.
	 */
	public void requestBalance() {
		if ((AppUtils.isLoggedIn(context))) {
			LogUtils.log("请求余额数据开始……………………");
			try {
				Map<String, String> requestMap = new CardRequest(context).buildSecretParams();
				ApiClient.getInstance().fetchAlternate("/app/v5/get_credit", requestMap, new PersonalResultObserver<CreditReturnInfo>(this, 10271));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reruns the full data load so that returning from another screen refreshes identity,
		// coupon info and deposits.
		initData();
	}

	/**
	 * 设置监听事件
	 */
	@Override
	public void setListener() {
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		pingTuanLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		// Grid taps go to a separate listener rather than onClick, since GridView delivers item
		// clicks with a position.
		depositGrid.setOnItemClickListener(new DepositItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Most destinations first pass AppUtils.checkLogin; back, settings, login, recharge,
		// bind-phone and the service call do not.
		switch (v.getId()) {
		case R.id.btn_left:
			LogUtils.log("个人中心返回");
			finish();
			break;

		case R.id.iv_right:
			LogUtils.log("个人中心点击跳设置");
			Intent intent = new Intent(context, SettingActivity.class);
			if(servicePhone != null){
				intent.putExtra("servicePhoneNumber", servicePhone);
			}
			startActivity(intent);
			break;

		case R.id.btn_login:
			LogUtils.log("个人中心点击跳登录");
			openActivity(V3_LoginActivity.class);
			break;
		case R.id.ll_share:
			if (AppUtils.checkLogin(context)) {
				// Uses share_url from the last center-info response; bindPersonalInfo shows this
				// row only when show_share is true.
				PTWebActivity.startUrlPage(this, personalInfo.share_url, "");
			}
			break;
		case R.id.btn_recharge:
			showRechargeDialog();
			break;
		case R.id.ll_order:
			TCAgent.onEvent(context, "个人中心》我的订单\n");
			if (AppUtils.checkLogin(context)) {
				intent = new Intent(context, MyOrderListActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_team_purchase:
			TCAgent.onEvent(context, "个人中心》我的拼团\n");
			if (AppUtils.checkLogin(context)) {
				intent = new Intent(context, PingTuanOrderListActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_coupon:
			TCAgent.onEvent(context, "个人中心》我的抵用券\n");

			if (AppUtils.checkLogin(context)) {
				openActivity(MyCouponActivity.class);
			}
			break;
		case R.id.ll_address_manage:
			TCAgent.onEvent(context, "个人中心》地址管理\n");

			if (AppUtils.checkLogin(context)) {
				Bundle bundle = new Bundle();
				bundle.putInt("address_status_key", 2);
				NavigationUtils.startActivity(this, AddressManagerActivity.class, bundle);
			}
			break;
		// This view only reaches onClick after showWechatUser(false) registers this activity as
		// its listener.
		case R.id.tv_bound_phone: //点击绑定手机的view
			LogUtils.log("绑定手机……………………");
			TCAgent.onEvent(context, "个人中心》绑定手机\n");

			openActivity(BandTelPhoneActivity.class);
			break;
		case R.id.ll_balance:
			TCAgent.onEvent(context, "个人中心》我的余额\n");

			if (AppUtils.checkLogin(context)) {
				// 跳到余额明细界面
				intent = new Intent(context, BalanceMoneyActivity.class);
				if(servicePhone != null){
					intent.putExtra("cell_phone_str", servicePhone);
				}
				startActivity(intent);
			}
			break;
		case R.id.ll_service: // 客服电话
			TCAgent.onEvent(context, "个人中心》客服电话\n");
			if (!TextUtils.isEmpty(servicePhone)) {
				try {
					// ACTION_DIAL opens the dialer with the number filled in and needs no call
					// permission. A device without a dialer throws ActivityNotFoundException,
					// which is logged and ignored.
					Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + servicePhone));
					phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(phoneIntent);

				} catch (ActivityNotFoundException e) {
					LogUtils.log("该设备无法打电话，使用设备可能是pad");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 展示充值提示
	 */
	public void showRechargeResult(boolean flag) {
		if (flag) {
			TCAgent.onEvent(context, "充值成功");

			alertDialog("掌柜提示", "充值成功", true);
		} else {
			TCAgent.onEvent(context, "充值失败");

			alertDialog("掌柜提示", "充值失败", true);
		}
	}

	@Override
	public void onSuccess(Object t, int what) {

		switch (what) {
		case 1017:
			personalInfoResponse = (ApiResponse<UserCenterInfo>) t;
			if (personalInfoResponse != null) {
				if (personalInfoResponse.ret == 0) {
					if (personalInfoResponse.data != null) {
						personalInfo = personalInfoResponse.data;
						handler.sendEmptyMessage(1017);
					}
				} else {
					AppUtils.showToast(this, "数据获取异常");
				}
			} else {
				AppUtils.showToast(this, "数据获取异常");
			}
			break;
		case 10271:
			depositResponse = (ApiResponse<CreditReturnInfo>) t;
			// Deposit failures of any kind are dropped without a toast, leaving the previous
			// deposit list in place.
			if (depositResponse != null) {
				if (depositResponse.ret == 0) {
					if (depositResponse.data != null) {
						depositData = depositResponse.data;
						handler.sendEmptyMessage(10271);
					}
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onError(VolleyError error, int what) {
	}

	/**
	 * Writes the coupon count with a "张" suffix and the balance with a "元" suffix. A null credit
	 * shows "0.00元", and show_share decides whether the share row and its image appear.
	 */
	final void bindPersonalInfo() {
		if (personalInfo != null) {
			couponCountView.setText(personalInfo.unused + "张");
			invitationCode = personalInfo.invitation;
			if (!TextUtils.isEmpty(servicePhone)) {
				servicePhoneView.setText(servicePhone);
			}
			if ( null != personalInfo.credit) {
				balanceView.setText(personalInfo.credit + "元");
			} else {
				balanceView.setText("0.00元");
			}
			
			if (personalInfo.show_share) {
				shareLayout.setVisibility(View.VISIBLE);
				ImageLoaderUtil.displayImage(personalInfo.share_img, shareImage, R.drawable.default_server_img_out);
			} else {
				shareLayout.setVisibility(View.GONE);
			}
		}
	}

	private void requestCouponInfo() {
		if (AppUtils.isLoggedIn(context)) {
			LogUtils.log("请求优惠券信息开始……………………");
			new ShopRequest(context);
			Map<String, String> requestMap = new ShopRequest(context).buildAppVersionParams();
			// The reply arrives in onSuccess under code 1017, carrying the center info used by
			// bindPersonalInfo and checkLoginBinding.
			ApiClient.getInstance().fetchWithPath("/app/v5/center_info", requestMap, new PersonalResultObserver<UserCenterInfo>(this, 1017));
		}
	}

	/**
	 * Phone-login display: hides the bind indicator, makes the phone line unclickable and puts the
	 * masked phone in the nickname slot.
	 */
	private void showPhoneBoundState() {
		bindPhoneIcon.setVisibility(View.GONE);
		showMaskedPhone(true);
		bindPhoneView.setClickable(false);

	}

	/**
	 * hasPhone chooses between showing the masked phone in the phone line and turning that line
	 * into a bind-phone button wired to onClick.
	 */
	private void showWechatUser(boolean hasPhone){
		WxUserInfoData weChatinfo = AppSettings.getWxUserInfo(context);
		wechatInfoLayout.setVisibility(View.VISIBLE);
		if (weChatinfo != null && weChatinfo.nickname != null) {
			LogUtils.log(weChatinfo.headimgurl);
			nicknameView.setText(weChatinfo.nickname);
			// When avatar_path is set, the bitmap is read from that local path. Otherwise the
			// remote headimgurl is displayed and also loaded through AvatarLoadListener, or the
			// default head is shown if that URL is empty.
			String bitmapUrl = (String) AppSettings.getAppPref(context, "avatar_path", "");
			if (TextUtils.isEmpty(bitmapUrl)) {
				LogUtils.log("首次设置头像");
				if (!TextUtils.isEmpty(weChatinfo.headimgurl)) {
					ImageLoaderUtil.displayImage(weChatinfo.headimgurl, avatarView, R.drawable.head_default);
					loadAvatarFromUrl(weChatinfo.headimgurl);
				} else {
					LogUtils.log("微信头像为空");
					avatarView.setImageResource(R.drawable.head_default);
				}

			} else {
				LogUtils.log("获取本地保存的头像图片");
				Bitmap bitmap = ImageLoaderUtil.getLocalImage(bitmapUrl);
				avatarView.setImageBitmap(bitmap);
			}
		}
		if(hasPhone){
			bindPhoneIcon.setVisibility(View.GONE);
			bindPhoneView.setClickable(false);
			showMaskedPhone(false);
		}else{
			bindPhoneIcon.setVisibility(View.VISIBLE);
			// Setting the listener also makes the view clickable, undoing setClickable(false) from
			// the other branch or from showPhoneBoundState.
			bindPhoneView.setOnClickListener(this);
			wechatInfoLayout.setClickable(true);
			bindPhoneView.setText("绑定手机");
		}
	}
	
	/**
	 * Example: "13812345678" becomes "138****5678", since replace swaps characters 3 to 6. With
	 * onlyUsePhone the result goes in the nickname and the phone line is hidden; otherwise it
	 * fills the phone line. An empty stored phone leaves both views unchanged.
	 */
	private void showMaskedPhone(boolean onlyUsePhone) {
		String phoneNumStr = AppSettings.getUserPhone(this);
		if (phoneNumStr.length() == 0) {
			LogUtils.log("phoneNumStr.length()==0");
		} else {
			StringBuffer sb = new StringBuffer(phoneNumStr);
			sb = sb.replace(3, 7, "****");
			if (onlyUsePhone) {
				nicknameView.setText(sb);
				nicknameView.setVisibility(View.VISIBLE);
				bindPhoneView.setVisibility(View.GONE);
			} else {
				bindPhoneView.setText(sb);
			}
		}
	}

	private void loadAvatarFromUrl(String url) {
		ImageLoaderUtil.loadImage(url, new AvatarLoadListener(this));
	}
	
	/**
	 * Reconciles the stored login type with the server's binding data. For type 1 or an unknown
	 * type, a bound account with a Wx image or nickname becomes type 4, and its Wx profile and
	 * phone are saved. For type 3, a bound account with a uname becomes type 2 with that phone.
	 * Types 2 and 4 are left alone.
	 */
	final void checkLoginBinding() {
		LogUtils.log("优惠券中获取是否绑定状态");
		LogUtils.log("couponData.if_bind：" + personalInfo.if_bind);
		LogUtils.log("couponData.wx_img: " + personalInfo.wx_img);
		LogUtils.log("couponData.wx_nickname" + personalInfo.wx_nickname);
		LogUtils.log("couponData.uname" + personalInfo.uname);
		int i = AppSettings.getLoginType(context);
		switch (i) {
		case 1:
			LogUtils.log("login_flag:" + "手机登入已绑定");
			if (personalInfo.if_bind) {
				if (!TextUtils.isEmpty(personalInfo.wx_img) || !TextUtils.isEmpty(personalInfo.wx_nickname)) {
					// 1 更改登录状态
					AppSettings.saveLoginType(context, 4);
					if (!TextUtils.isEmpty(personalInfo.uname)) {
						AppSettings.saveUserPhone(context, personalInfo.uname);
					}
					// 2保存微信的数据
					WxUserInfoData weChatinfo = new WxUserInfoData();
					weChatinfo.nickname = personalInfo.wx_nickname;
					weChatinfo.headimgurl = personalInfo.wx_img;
					AppSettings.saveWxUserInfo(weChatinfo);
					// Redraws so the new type 4 shows the saved Wx profile together with the phone
					// line.
					refreshLoginState();
				}
			}
			break;
		case 2:
		case 4:
			break;
		case 3: // 3未绑定
			LogUtils.log("login_flag: " + "微信登入未绑定");
			if (personalInfo.if_bind && !TextUtils.isEmpty(personalInfo.uname)) {
				AppSettings.saveLoginType(context, 2);
				AppSettings.saveUserPhone(context, personalInfo.uname);
				// Redraws directly with the phone shown, the same result refreshLoginState gives
				// for type 2.
				showWechatUser(true);
			}
			break;
		default:
			LogUtils.log("login_flag:" + "老用户手机登入已绑定");
			if (personalInfo.if_bind) {
				if (!TextUtils.isEmpty(personalInfo.wx_img) || !TextUtils.isEmpty(personalInfo.wx_nickname)) {
					AppSettings.saveLoginType(context, 4);
					if (!TextUtils.isEmpty(personalInfo.uname)) {
						AppSettings.saveUserPhone(context, personalInfo.uname);
					}
					// save weixin userInfo.
					WxUserInfoData weChatinfo = new WxUserInfoData();
					weChatinfo.nickname = personalInfo.wx_nickname;
					weChatinfo.headimgurl = personalInfo.wx_img;
					AppSettings.saveWxUserInfo(weChatinfo);
					refreshLoginState();
				}
			}
		}
	}

	/**
	 * Sizes the grid to the card count, loads the cards and highlights the first; an empty list
	 * hides the whole deposit area.
	 */
	public void showDepositList() {
		if (depositData.deposit_list != null && depositData.deposit_list.size() > 0) {

			depositLayout.setVisibility(View.VISIBLE);
			setDepositColumns(depositData.deposit_list.size());
			depositAdapter.setCards(depositData.deposit_list);
			// The adapter's highlight and selectedDepositIndex both go back to the first item.
			depositAdapter.setCheckedPosition(0);
			selectedDepositIndex = 0;
		} else {
			depositLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Lays all cards in one row: the grid gets count × 131 dp of width, count columns of 127 dp,
	 * and full parent height (-1 is MATCH_PARENT). Example at density 2.0 with 3 cards: grid width
	 * 786 px, column width 254 px. The 15 spacing is raw pixels and is not scaled.
	 */
	public void setDepositColumns(int count) {
		float scale = AppUtils.getDensity(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (count * 131 * scale), -1);
		depositGrid.setLayoutParams(params); // 设置GridView布局参数
		depositGrid.setColumnWidth((int) (127 * scale)); // 设置列表项宽
		depositGrid.setHorizontalSpacing(15); // 设置列表项水平间距
		depositGrid.setStretchMode(GridView.NO_STRETCH);
		depositGrid.setNumColumns(count); // 设置列数量=列表集合数

	}

	public void showRechargeDialog() {
		// Opens the pay desk preset to the stored pay type; the chosen method goes to
		// RechargeSelectListener.
		PayDeskDialog2 builder = new PayDeskDialog2(this, new RechargeSelectListener(this), AppSettings.getPayType(this));

		builder.setCanceledOnTouchOutside(true);
		builder.show();
	}

	public void payDeposit(String payMethod) {
		// WXPAY is refused with a toast when WxPayUtils reports the required app missing; other
		// methods go straight on.
		if ("WXPAY".equals(payMethod) && !WxPayUtils.isAppInstalled(context, "com.tencent.mm")) {
			AppUtils.showToast(context, "没有安装微信客户端");
			return;
		}
		// Pays for the card at selectedDepositIndex only while it is inside the list: with 3
		// cards, index 2 pays and index 3 does nothing. The method, the deposit id, handler and
		// code 10471 go to PayManager.startPay.
		if (depositData.deposit_list.size() > 0 && depositData.deposit_list.size() > selectedDepositIndex) {
			String depositID = depositData.deposit_list.get(selectedDepositIndex).getDeposit_id();
			new PayManager(this).startPay(payMethod, depositID, handler, 10471);

		}

	}
}
