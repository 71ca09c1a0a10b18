/*
 * Runs the personal-center page. Its top area switches between a login prompt and the signed-in
 * user's avatar, name and phone, and below it sit balance, coupon and point counters, a row of
 * recharge cards and links to other pages. Two requests, center_info and get_credit, are sent with
 * MineCenterCallback and MineBalanceCallback holding this fragment, while showCenterInfo and
 * showDepositCards put userInfo and addMoneyInfo on screen. The needRefresh flag is shared between
 * the EventBus subscribers and the visibility hooks: events mark the data stale, and the next
 * showing while logged in sends both requests again. The recharge button opens a PayDeskDialog2,
 * and pay charges the card at selectedDepositIndex with handler as the result target.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import butterknife.Bind;

import cn.altelio.uboss.BalanceMoneyActivity;
import cn.altelio.uboss.BandTelPhoneActivity;
import cn.altelio.uboss.BandTelPhoneActivity2;
import cn.altelio.uboss.MyCouponActivity;
import cn.altelio.uboss.MyOrderListActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.SettingActivity;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.adapter.MoneyCardAdapter;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EmptyModelB;
import cn.altelio.uboss.event.LoginSuccessEvent;
import cn.altelio.uboss.event.MoneyEvent;
import cn.altelio.uboss.event.PayType;
import cn.altelio.uboss.main_activity.bus.handler.HandlerHolder;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.main_activity.view.fragment.base.FluxBaseFragment;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.model.UserCenterInfo;
import cn.altelio.uboss.pay.PayManager;
import cn.altelio.uboss.params2.CardRequest;
import cn.altelio.uboss.params2.ShopRequest;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.CircleImageView2;
import cn.altelio.uboss.views.PayDeskDialog2;
import cn.altelio.uboss.wxapi.WxPayUtils;
import cn.altelio.uboss.wxapi.WxUserInfoData;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 * 分辨 微信用户登陆 和 手机登陆用户
 */
@SuppressWarnings("ALL")
@NBSInstrumented
public class MineFragment extends FluxBaseFragment implements View.OnClickListener{
	public final static String TAG = MineFragment.class.getSimpleName();
	@Bind(R.id.person_top_message_bg_top_iv)     ImageView mTopMessageBg_iv;  // 个人中心背景图
	@Bind(R.id.personal_point_iv)    			 ImageView pointImg;
	@Bind(R.id.person_activity_wx_user_line)     LinearLayout wx_user_lin;
	@Bind(R.id.personal_user_img)         		 CircleImageView2 userImge;
	@Bind(R.id.person_activity_tv_wx_nicename)   TextView wx_nice_name;   // 微信昵称
	@Bind(R.id.person_activity_grade_level_iv)	 ImageView mGradeLevel_iv;   // 等级
	@Bind(R.id.person_activity_user_arrow)		 ImageView user_arrow;   // 右边箭头
	@Bind(R.id.personal_skip_login_rel)		 	 RelativeLayout skip_login_rel;
	@Bind(R.id.personal_skip_login_btn)			 Button skip_login_btn;
	@Bind(R.id.personal_invita_polite_iv)        ImageView invita_polite_iv;  // 邀请图片

    @Bind(R.id.personal_addmoney_card_line)      LinearLayout mAddmoney_card_line;      // 充值卡布局
    @Bind(R.id.personal_addmoney_gridview)       GridView mAddMoney_gridview;           // 充值卡Gridview
    @Bind(R.id.personal_addmoney_btn)            Button mAddMoneyCard_btn;              // 立即充值
    /**
     * Created on the first non-empty card list and set on the grid once; later lists only replace
     * its cards.
     */
    MoneyCardAdapter depositAdapter;                                                    // 充值卡adapter
    /**
     * Position in addMoneyInfo.deposit_list that pay() charges. showDepositCards resets it to 0
     * together with the adapter's checked position, so the two stay in step.
     */
    int selectedDepositIndex = 0;                                                       // 选中的索引值

	@Bind(R.id.personal_order_lin)               LinearLayout order_lin;                // 我的订单
    @Bind(R.id.personal_order_promote_iv)        ImageView order_promote_iv;            // 订单小标签
	@Bind(R.id.personal_manage_employers_lin)    LinearLayout employers_lin;            // 企业福利
	@Bind(R.id.personal_manage_address_lin)      LinearLayout address_lin;              // 地址管理
	@Bind(R.id.personal_service_tel)             LinearLayout servicetel_lin;           // 客服电话
	@Bind(R.id.personal_manage_message_lin)      LinearLayout message_lin;              // 关于售后退换货

	@Bind(R.id.personal_phone_line)              LinearLayout mPhoneNum_line;           // 手机号布局
	@Bind(R.id.personal_phone_tv)                TextView     mPhoneNum_tv;             // 手机号/绑定手机
	@Bind(R.id.person_activity_tv_balance_content)    TextView mBalanceMony_tv;         // 余额
	@Bind(R.id.person_activity_tv_coupons_num)          TextView mCouponNum_tv;         // 抵用券
	@Bind(R.id.person_activity_tv_score_num)          TextView mSoreNum_tv;             // 积分
	@Bind(R.id.personal_title_tosetting_tv)         ImageView mToSetting_iv;            // 设置

	/**
	 * Set to the host activity in onCreate and used for every dialog, request and navigation; it
	 * is null before onCreate runs.
	 */
	Context  context;                                                                   // 上下文

	CreditReturnInfo addMoneyInfo;                                                      // 充值卡活动信息
	UserCenterInfo   userInfo;                                                          // 获取的个人中心信息

	private EventBus eventBus;                                                          // EventBus

    /**
     * Wraps this fragment and is handed to PayManager in pay() to receive the payment result.
     */
    Handler handler = new MineMessageHandler(this);                                     // 消息机制
    /**
     * Set by events, cleared by requestUserData, and read only when the page is shown, so events
     * that arrive while the page is hidden cause no request until it appears again.
     */
    private boolean needRefresh = false;																				// 需要刷新标志


	/**
	 * The layout inflated for this page must contain every bound id, because each binding is
	 * required.
	 */
	@Override
	protected int getLayoutId() {
	    LogUtils.log("---getLayoutId---");
		return R.layout.layout_personal;
	}

	@Override
	protected BaseStore getStore() {
		LogUtils.log("---getStore---");
		return null;
	}

	@Override
	protected void initPage(Bundle savedInstanceState) {
		LogUtils.log("---afterCreate---");
		// Listeners go on first because they need only the bound views. Data loads at once only
		// for a logged-in user; a logged-out user keeps the default texts. The top background and
		// the point image come from the app config, and the point image gets its click listener
		// only when that config exists.
		initListeners(); // 事件监听
		if(ToastUtils2.isLogin()){
			requestUserData();
		}
		if(Global.getAppConfig() != null){
			ImageLoaderUtil.displayImage(Global.getAppConfig().person_top_img, mTopMessageBg_iv, R.drawable.person_top_message_line_bg0);
			ImageLoaderUtil.displayImage(Global.getAppConfig().person_point_img, pointImg);
	        pointImg.setOnClickListener(new MineCenterClickListener(this));
		}

	}

	@Override
	protected String getPageName() {
		LogUtils.log("---getPageName---");
		return null;
	}

	@Override
	protected HandlerHolder getPresenter() {
		LogUtils.log("---getActionCreatorManager---");
		return null;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register is guarded with isRegistered because EventBus throws when the same subscriber
        // registers twice.
        super.onCreate(savedInstanceState);
        context = getActivity();
        eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }


	// fragment从隐藏到显示执行的操作
	@Override
	public void onHiddenChanged(boolean hidden) {
		// On showing, the login area is redrawn first. Data reloads only if an event set
		// needRefresh and the user is logged in, and then the page view is reported.
		super.onHiddenChanged(hidden);
		LogUtils.log("-----onHiddenChanged--------" + hidden);
		if(!hidden){
			LogUtils.log("-----onHiddenChanged--------" + hidden + "---shiyong---");
			refreshLoginView();
			// 切换时请求个人配置信息和充值卡信息
			if(needRefresh && ToastUtils2.isLogin()) {
				requestUserData();
			}
            TrackingManager.reportEvent(TrackingConstants.PAGE_0008, TrackingConstants.PERSONAL_CENTER_PAGE);
		}
	}
	
	/**
	 * 请求余额数据和配置数据
	 */
	private void requestUserData() {
		// The flag is cleared before the requests go out, so an event arriving while they are in
		// flight sets it again and causes one more load at the next showing.
		needRefresh = false;
		requestCenterInfo();		// 获取个人中心配置
		requestCredit();		// 获取余额和余额配置
	}


    // 当滑动导致显示或隐藏时 执行的操作
	@Override
	public void onVisibleChanged(boolean isVisibleToUser, boolean isVisible) {
		// Follows the same steps as onHiddenChanged, but only when the page is visible to the user
		// and not hidden.
		super.onVisibleChanged(isVisibleToUser, isVisible);
		LogUtils.log("-----onVisibilityChangedToUser--------" + isVisibleToUser + isVisible);
        if(isVisibleToUser && !isHidden()) {
			LogUtils.log("-----onVisibilityChangedToUser--------" + isVisibleToUser + "---shiyong---");
        	refreshLoginView();
			if(needRefresh && ToastUtils2.isLogin()) {
				requestUserData();
			}
            TrackingManager.reportEvent(TrackingConstants.PAGE_0008, TrackingConstants.PERSONAL_CENTER_PAGE);
        }
	}

	@Subscribe
	public void onEventMainThread(LoginSuccessEvent event) {
		// A login marks the data as stale, as EmptyModelB does; the page loads it when shown again.
		needRefresh = true;
	}

	@Subscribe
	public void onEventMainThread(EmptyModelB emptyModelB) {
		needRefresh = true;
	}

    @Subscribe
    public void onEventMainThread(MoneyEvent event) {
        LogUtils.log("----" + event.toString());
        // Only events with isFrom 1 are handled. The login area is redrawn first, then message
        // picks the dialog: 0 shows the text in message_str, 1 records and shows a
        // pending-confirmation notice, and any other value shows the failure dialog through
        // showRechargeResult(false).
        if(event.isFrom == 1) {
            refreshLoginView();
            if(event.message == 0) {
                DialogUtils.showDialog(context, "掌柜提示", event.message_str, true);
            }
            else if(event.message == 1) {
                TCAgent.onEvent(context, "充值确认中");
                DialogUtils.showDialog(context, "掌柜提示", "充值确认中", true);
            } else {
				showRechargeResult(false);
            }
        }
    }

	// 充值成功或者失败的弹出框
	public void showRechargeResult(boolean isSucess) {
        // Records the outcome as a TCAgent event and shows a dialog with the same text; the two
        // branches differ only in that text.
        if(isSucess) {
            TCAgent.onEvent(context, "充值成功");
            DialogUtils.showDialog(context, "掌柜提示", "充值成功", true);
        } else {
            TCAgent.onEvent(context, "充值失败");
            DialogUtils.showDialog(context, "掌柜提示", "充值失败", true);
        }
	}


    // 个人中心顶部 登陆和未登陆页面的显示
	public void refreshLoginView() {
		// Exactly one of the login prompt and the user block is visible, chosen by login state,
		// and showUserInfo then fills the user block. When logged out, the counters are reset to
		// zero texts and the invite image, recharge row and order tag are hidden, so nothing from
		// an earlier session stays on screen.
		if(ToastUtils2.isLogin()) {
			skip_login_rel.setVisibility(View.GONE);
			wx_user_lin.setVisibility(View.VISIBLE);
		}else {
			skip_login_rel.setVisibility(View.VISIBLE);
			wx_user_lin.setVisibility(View.GONE);
		}
        showUserInfo(); // 设置用户名和头像

		// 清理个人中心界面
		if(!ToastUtils2.isLogin()) {
			mBalanceMony_tv.setText("0.00元\n账户余额");
			mCouponNum_tv.setText("0张\n抵用券");
			mSoreNum_tv.setText("0分\n积分");
			invita_polite_iv.setVisibility(View.GONE);

			mAddmoney_card_line.setVisibility(View.GONE);

			order_promote_iv.setVisibility(View.GONE);
		}

		// 根据url为空来判断是否含有企业福利
		if(Global.getShopInfo() != null) {
			if(Global.getShopInfo().shopDeliveryData != null) {
				if(TextUtils.isEmpty(Global.getShopInfo().shopDeliveryData.employersUrl)) {
					employers_lin.setVisibility(View.GONE);
				}
			}
		}
	}

	
	// 获取余额信息
    public void requestCredit() {
		// Parameters come from CardRequest.buildSecretParams, and the result goes to a
		// MineBalanceCallback holding this fragment. Any exception while building or sending is
		// printed and swallowed, so a failed request changes nothing on screen.
		LogUtils.log("请求余额数据开始\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");

		try {
			Map<String, String> params = new CardRequest(context).buildSecretParams();
			ApiClient.getInstance().fetchAlternate("/app/v5/get_credit", params, new MineBalanceCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    // 请求个人中心配置接口  同步余额数据
    private void requestCenterInfo() {
		// Unlike requestCredit, an exception here is not caught and propagates to requestUserData.
		Map<String, String> params = new ShopRequest(context).buildAppVersionParams();
		ApiClient.getInstance().fetchWithPath("/app/v5/center_info", params, new MineCenterCallback(this));
    }
	
	
	// 展示个人中心配置数据至界面上 
	@SuppressWarnings("ResourceType")
	final void showCenterInfo() {
        // Does nothing until userInfo is set and the views are bound. The mBalanceMony_tv check
        // stands for all bound views, since unbind nulls them together.
        if(userInfo != null && mBalanceMony_tv != null) {
            LogUtils.log("----" + userInfo.toString());

			ImageLoaderUtil.displayImage(userInfo.level_img, mGradeLevel_iv, R.drawable.grade_level_img_0);


			// An empty credit shows 0.00; any other value is used as given, so a credit of 12.5
			// shows as 12.5元 with no formatting.
			if(TextUtils.isEmpty(userInfo.credit)){

				mBalanceMony_tv.setText("0.00元\n账户余额");      //余额

			}else{
				mBalanceMony_tv.setText(userInfo.credit+"元\n账户余额");      //余额
			}
		    mCouponNum_tv.setText(userInfo.unused+"张\n抵用券");       //抵用券
            mSoreNum_tv.setText(userInfo.integral_num + "分\n积分");      //积分

			if(userInfo.show_share) {
				invita_polite_iv.setVisibility(View.VISIBLE);
				ImageLoaderUtil.displayImage(userInfo.share_img, invita_polite_iv);
			}
			else {
				invita_polite_iv.setVisibility(View.GONE);
			}

			// color_code1 colors the name and phone, and color_code2 colors the three counters;
			// both go through ToastUtils2.parseColor.
			int color1Int = ToastUtils2.parseColor(userInfo.color_code1);
			wx_nice_name.setTextColor(color1Int);
			mPhoneNum_tv.setTextColor(color1Int);

			int color2Int = ToastUtils2.parseColor(userInfo.color_code2);
			mBalanceMony_tv.setTextColor(color2Int);
			mCouponNum_tv.setTextColor(color2Int);
			mSoreNum_tv.setTextColor(color2Int);

			// 订单小标签
			if(userInfo.promote_eval_flag) {
				order_promote_iv.setVisibility(View.VISIBLE);
				ImageLoaderUtil.displayImage(userInfo.promote_eval_img, order_promote_iv, R.drawable.personal_order_promote_img);
			} else{
				order_promote_iv.setVisibility(View.GONE);
			}
        }
	}

	/**
	 * 设置点击监听
	 */
	public void initListeners() {
		// These clicks all go to onClick, which dispatches by view id, while grid items go to
		// MineMenuItemClickListener. mPhoneNum_tv is not registered here; showWxUser attaches it
		// only when no phone is bound.
		mToSetting_iv.setOnClickListener(this);
		skip_login_btn.setOnClickListener(this);
		invita_polite_iv.setOnClickListener(this);
		order_lin.setOnClickListener(this);
		employers_lin.setOnClickListener(this);
		address_lin.setOnClickListener(this);
		mBalanceMony_tv.setOnClickListener(this);
		mCouponNum_tv.setOnClickListener(this);
		mSoreNum_tv.setOnClickListener(this);
		servicetel_lin.setOnClickListener(this);
		message_lin.setOnClickListener(this);

		mAddMoneyCard_btn.setOnClickListener(this); // 新增充值卡 立即充值

        mAddMoney_gridview.setOnItemClickListener(new MineMenuItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Every exit must call onClickEventExit to pair this enter call, which is why each early
		// return calls it first. Branches gated by ToastUtils2.checkLogin stop there when it
		// returns false.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.personal_phone_tv:
			LogUtils.log("绑定手机\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			TCAgent.onEvent(context, "个人中心》绑定手机\n");
			NavigationUtils.startActivity(context, BandTelPhoneActivity.class);

			break;

		case R.id.personal_skip_login_btn:
			LogUtils.log("个人中心点击跳登录");
			NavigationUtils.startActivity(context, V3_LoginActivity.class);
			
			break;
			
		case R.id.personal_title_tosetting_tv:
			LogUtils.log("个人中心点击跳设置");
            reportEvent(TrackingConstants.PROFILE_CONFIG_BUTTON);
			startActivity(new Intent(context, SettingActivity.class));
			break;

		//我的账户余额
		case R.id.person_activity_tv_balance_content: 
			TCAgent.onEvent(context, "个人中心》我的余额\n");
            reportEvent(TrackingConstants.PROFILE_ACCOUNT_BUTTON);
            if (!ToastUtils2.checkLogin(context)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
			startActivity(new Intent(context, BalanceMoneyActivity.class));
			
			break;
			
		 //我的抵用券
		case R.id.person_activity_tv_coupons_num:
			TCAgent.onEvent(context, "个人中心》我的抵用券\n");
            reportEvent(TrackingConstants.PROFILE_VOUCHER_BUTTON);
            if (!ToastUtils2.checkLogin(context)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
			NavigationUtils.startActivity(context, MyCouponActivity.class);
			
			break;
		 //我的积分
		case R.id.person_activity_tv_score_num:
			TCAgent.onEvent(context, "个人中心》我的积分\n");
            if (!ToastUtils2.checkLogin(context)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
			// With no center info the tap does nothing. When person_if_skip is set, an empty
			// select_menu_code opens welfare_url in a web page; otherwise a PayType carrying the
			// menu code is posted on the default EventBus for another subscriber.
			if(userInfo==null){
				break;
			}else {
				if(Global.getShopInfo()!=null && Global.getShopInfo().person_if_skip) {
					if (TextUtils.isEmpty(userInfo.select_menu_code)) {
						PTWebActivity.startUrlPage(context, userInfo.welfare_url, "");

					} else {
						// 首页福利tab请求
						PayType payType = new PayType(userInfo.select_menu_code);
						EventBus.getDefault().post(payType);
					}
				}
			}
			break;
		// 邀请有礼
		case R.id.personal_invita_polite_iv:
            reportEvent(TrackingConstants.PROFILE_INVITE_BUTTON);
            if (!ToastUtils2.checkLogin(context)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
			PTWebActivity.startUrlPage(context, userInfo.share_url, "");
			break;
		
		// 我的充值卡
		case R.id.personal_addmoney_btn:
        	// Without card data there is nothing to pay for. When need_bind is set, the user is
        	// sent to bind a phone instead of seeing the pay dialog.
        	if(addMoneyInfo == null) {
                NBSEventTraceEngine.onClickEventExit();
        		return;
            }
			if(addMoneyInfo.need_bind) {
                NavigationUtils.startActivity(context, BandTelPhoneActivity2.class);
            } else {
                showPayDialog();
            }
			break;

		// 我的订单
        case R.id.personal_order_lin:
			TCAgent.onEvent(context, "个人中心》我的订单\n");
            reportEvent(TrackingConstants.PROFILE_ORDER_BUTTON);
            if (!ToastUtils2.checkLogin(context)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
			startActivity(new Intent(context, MyOrderListActivity.class));
            break;
		// 企业福利专享
		case R.id.personal_manage_employers_lin:
			TCAgent.onEvent(context, "个人中心》企业福利专享\n");
			if(Global.getShopInfo() != null) {
				if(Global.getShopInfo().shopDeliveryData != null) {
					PTWebActivity.startUrlPage(context, Global.getShopInfo().shopDeliveryData.employersUrl, "企业福利专享");
				}
			}
			break;
		// 地址管理
		case R.id.personal_manage_address_lin:
			TCAgent.onEvent(context, "个人中心》地址管理\n");
            reportEvent(TrackingConstants.PROFILE_ADDRESS_BUTTON);
            if (!ToastUtils2.checkLogin(context)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The value 2 is passed under address_status_key; what it selects is decided by
            // AddressManagerActivity.
            Bundle bundle =new Bundle();
            bundle.putInt("address_status_key", 2);
            NavigationUtils.startActivity(getActivity() , AddressManagerActivity.class,bundle);
			break;
		//客服电话
		case R.id.personal_service_tel:
			TCAgent.onEvent(context, "个人中心》客服电话\n");
            reportEvent(TrackingConstants.PROFILE_SERVICE_BUTTON);
			LogUtils.log("个人中心联系客服");

			if(Global.getAppConfig()!=null){
				LogUtils.log("--h5_online_service--" + Global.getAppConfig().h5_online_service);
				// 根据登录来判断 是否加上 sessionId参数
				if(!TextUtils.isEmpty(Global.getAppConfig().h5_online_service)){
					String urlStr =Global.getAppConfig().h5_online_service;
	        		String tempStr = "?sessionId="+Global.getSessionId();
					
	        		String url = "";
	        		// Logged in, the session id is appended as a query parameter, so a configured
	        		// URL u opens as u?sessionId= followed by the id; logged out, u opens
	        		// unchanged. An empty or missing URL opens nothing.
	        		if(ToastUtils2.isLogin()){
	        			url = urlStr+tempStr;
	        		}else{
	        			url = urlStr;
	        		}
					PTWebActivity.startUrlPage(context, url, "联系客服");
				}
			}
			break;
			 // 关于售后退换货
		case R.id.personal_manage_message_lin:
			TCAgent.onEvent(context, "个人中心》关于售后退换货\n");
            reportEvent(TrackingConstants.PROFILE_ABOUT_BUTTON);
			if(Global.getAppConfig() != null) {
				PTWebActivity.startUrlPage(context, Global.getAppConfig().u_exchange_url, "关于售后退换货");
			}
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

    /**
     * Reports a tap under the given button label, with the same page constants the page-view
     * reports use.
     */
    private void reportEvent(String label) {
        TrackingManager.reportEvent(TrackingConstants.PAGE_0008, TrackingConstants.PERSONAL_CENTER_PAGE, label);
    }


	/**
     * 显示支付弹浮层
     */
    public void showPayDialog() {
    	
        // The dialog starts on the pay type stored in AppSettings and passes the user's choice to
        // a MinePayListener; tapping outside it closes it.
        Dialog dialog = new PayDeskDialog2(context, new MinePayListener(this), AppSettings.getPayType(context));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

	/**
	 * Requires addMoneyInfo to be set, because deposit_list is read without a check. A non-empty
	 * list shows the row, sizes the grid, loads the cards and moves both the checked card and
	 * selectedDepositIndex back to the first. A null or empty list hides the row.
	 */
	public void showDepositCards() {
	    if(mAddmoney_card_line != null) {
        // 设置充值卡数据
        if(addMoneyInfo.deposit_list != null && addMoneyInfo.deposit_list.size() > 0) {
            LogUtils.log("-----");
            mAddmoney_card_line.setVisibility(View.VISIBLE);
            resizeDepositGrid(addMoneyInfo.deposit_list.size());
            if(depositAdapter == null) {
                depositAdapter = new MoneyCardAdapter(context);
                mAddMoney_gridview.setAdapter(depositAdapter);
            }
            depositAdapter.setCards(addMoneyInfo.deposit_list);
            depositAdapter.setCheckedPosition(0);
            selectedDepositIndex = 0;
        } else {
            mAddmoney_card_line.setVisibility(View.GONE);
        }
	}
	}

    /**
     * Lays all cards out in one horizontal row, one column per card. The grid is 131 units wide
     * per card and each column 127 units, both scaled by the density factor. For 3 cards and a
     * factor of 2.0, the width is 3*131*2 = 786 px and the columns are 254 px; the 15 px spacing
     * is not scaled. NO_STRETCH keeps columns at that width.
     */
    public void resizeDepositGrid(int size) {
        float coefficient = ToastUtils2.getDensity(context);
        int linearWidth = (int) (size * 131 * coefficient);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(linearWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mAddMoney_gridview.setLayoutParams(params);
        mAddMoney_gridview.setColumnWidth((int) (127 * coefficient));
        mAddMoney_gridview.setHorizontalSpacing(15);
        mAddMoney_gridview.setStretchMode(GridView.NO_STRETCH);
        mAddMoney_gridview.setNumColumns(size);
    }

	/**
     * 调用支付接口
     *
     * @param payType 微信 余额 支付类型
     */
    public void pay(String payType) {
        // 1、判断是否安装微信客户端
        if ("WXPAY".equals(payType) && !WxPayUtils.isAppInstalled(context, "com.tencent.mm")) {
            // For WXPAY without the client app installed, only this toast appears and no payment
            // starts.
            ToastUtils2.showToast(context, "没有安装微信客户端");
        } else {
			// The card at selectedDepositIndex is charged only when that index lies inside
			// deposit_list. PayManager gets its deposit id, handler and the fixed value 10471.
			// addMoneyInfo must already be set here.
			if(addMoneyInfo.deposit_list.size()>0){
				if(addMoneyInfo.deposit_list.size() > selectedDepositIndex){
                    String depositId = addMoneyInfo.deposit_list.get(selectedDepositIndex).getDeposit_id();
                    new PayManager(context).startPay(payType, depositId, handler, 10471);
                }
			}
        }
    }

	/**
	 * Picks the top-area layout from the stored login type; 1, and any type other than 2, 3 or 4,
	 * is shown as a phone login.
	 */
	private void showUserInfo(){
		int loginType=AppSettings.getLoginType(context);
		switch (loginType){
			case 1:     //普通登陆
				showPhoneUser();
				break;
			case 2:
			case 4:     //微信绑定手机登陆
				showWxUser(true);
				break;
			case 3:     //微信未绑定手机登陆
				showWxUser(false);
				break;
			default:
				showPhoneUser();
				break;
		}
	}
    /**
     * Shows the default avatar, hides the arrow and puts the masked number in the nickname slot.
     * setClickable(false) undoes the clickability that an earlier showWxUser(false) gave
     * mPhoneNum_tv through setOnClickListener, so the bind-phone tap stops firing.
     */
    private void showPhoneUser() {
		userImge.setImageResource(R.drawable.personal_user_default_img_bg2);
		user_arrow.setVisibility(View.GONE);
		showPhoneNumber(true);
		mPhoneNum_tv.setClickable(false);
	}
    //微信登陆设置显示信息
	private void showWxUser(boolean isBindPhone){
		// Nickname and avatar are set only when stored user info with a nickname exists; otherwise
		// the earlier texts stay. With a bound phone, the masked number goes into mPhoneNum_tv,
		// which is not clickable. Without one, the row reads 绑定手机号 and its tap reaches the
		// personal_phone_tv case in onClick, which opens BandTelPhoneActivity.
		WxUserInfoData wxData = AppSettings.getWxUserInfo(context);
        wx_user_lin.setVisibility(View.VISIBLE);
		if (wxData!=null && wxData.nickname!=null){
			LogUtils.log(wxData.headimgurl);
			wx_nice_name.setText(wxData.nickname);
			ImageLoaderUtil.displayImage(wxData.headimgurl, userImge, R.drawable.personal_user_default_img_bg2);
		}
        if(isBindPhone){
			LogUtils.log("mPhoneNum_tv:手机号");
			user_arrow.setVisibility(View.GONE);
			mPhoneNum_tv.setVisibility(View.VISIBLE);
			mPhoneNum_line.setVisibility(View.VISIBLE);
			mPhoneNum_tv.setClickable(false);
			showPhoneNumber(false);
		} else {
			LogUtils.log("mPhoneNum_tv:绑定手机");
			user_arrow.setVisibility(View.VISIBLE);
			mPhoneNum_tv.setVisibility(View.VISIBLE);
			mPhoneNum_line.setVisibility(View.VISIBLE);
			mPhoneNum_tv.setOnClickListener(this);
            wx_user_lin.setClickable(true);
			mPhoneNum_tv.setText("绑定手机号");
		}

	}

	/**
	 * 显示中间四位打码的手机号, isWxName为true时显示在昵称位置
	 */
	private void showPhoneNumber(boolean isWxName) {

				// An empty stored number changes nothing. Otherwise characters 3 to 6 are
				// replaced, so an 11-digit number keeps its first three and last four digits with
				// **** between. replace requires the string to have at least 3 characters for that
				// start index.
				String phoneNumStr = AppSettings.getUserPhone(context);
				if (phoneNumStr.length() == 0) {
					LogUtils.log("phoneNumStr.length()==0");
				} else {
					StringBuffer sb = new StringBuffer(phoneNumStr);
					sb.replace(3, 7, "****");
					if (isWxName) {
						wx_nice_name.setText(sb);
						wx_nice_name.setVisibility(View.VISIBLE);
						mPhoneNum_tv.setVisibility(View.GONE);
						mPhoneNum_line.setVisibility(View.GONE);
					} else {
						mPhoneNum_tv.setText(sb);
					}
				}
	}





}
