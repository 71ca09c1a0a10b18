/*
 * Shows an order's checkout summary, lets the user pick address, coupon, delivery time, note,
 * balance use and payment method, and then submits the payment. The OrderConfirmResponse handed to
 * start travels through the intent into checkoutData, and onCreate then runs initView, setListener
 * and initData in that order to draw it. payType (0 WeChat, 1 Alipay, 2 balance, 3 CMB bank)
 * decides both the check icons drawn by refreshPaymentIcons and the branch submitOrder takes.
 * Sub-pages are opened for results with request codes 123, 125, 126, 128 and 129; onActivityResult
 * either updates a field or calls reloadCheckout, which sends the current choices to ApiClient
 * with a CheckoutCallback. The static Global.isClickEnabled is shared state that blocks clicks and
 * keys while a submission is pending.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.adapter.CheckoutGoodsAdapter;
import cn.altelio.uboss.alipay.AlipayHelper;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.cmb_pay.PayOrderRequest;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EmptyModelA;
import cn.altelio.uboss.main_activity.CartPresenter;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.CartItem;
import cn.altelio.uboss.model.DeliveryDay;
import cn.altelio.uboss.model.DeliveryTimeSlot;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.params3.OrderCheckRequest;
import cn.altelio.uboss.pay.BalancePayView;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.PoiFilterUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.AddressAddView;
import cn.altelio.uboss.views.MyScrollView;
import cn.altelio.uboss.wxapi.WxPayTask;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：结算
 */
@SuppressLint({ "HandlerLeak", "DefaultLocale" })
@NBSInstrumented
public class CheckoutActivity extends BaseActivity implements View.OnClickListener {

	/** 收货地址 */
	@Bind(R.id.checkout_back_iv) ImageView mBack_iv; //返回图标
	@Bind(R.id.checkout_goodetail_common_show_tv) TextView mGoodCommon_tv; //公用提示语句
	@Bind(R.id.checkout_scrollview) MyScrollView mScrollView;
	@Bind(R.id.checkout_back_changeaddr_left_addrlabel_tv) TextView mAddrLabel_tv; //地址标签
	@Bind(R.id.checkout_adress_usermess_line) LinearLayout mAddNameAndTel_line; //用户的名字和电话
	@Bind(R.id.checkout_user_no_address_tv) TextView mNoAddNameAndTel_tv; //选择收货地址
	@Bind(R.id.checkout_user_name_tv) TextView mName_tv; //用户名
	@Bind(R.id.checkout_user_phone_tv) TextView mNamePhone_tv; //用户手机号
	@Bind(R.id.checkout_rel_changeaddr_rel) RelativeLayout mChangeAddr_rel; //修改地址
	@Bind(R.id.checkout_user_address_tv) TextView mNameAddress_tv; //显示用户的地址
	@Bind(R.id.checkout_botton_address_addr_tv) TextView mBottonAddress_tv; //显示用户地址
	@Bind(R.id.checkout_botton_addr_label_tv) TextView mBottonAddressLabel_tv; //显示用户地址标签

	/** 商品信息 */
	@Bind(R.id.checkout_goods_money_tv) TextView mGoodsMoney_tv; //商品总金额
	@Bind(R.id.checkout_coupon_reduce_money_rel) RelativeLayout mReduceCouponMoney_rel; //代金券
	@Bind(R.id.checkout_coupon_reduce_money_tv) TextView mReduceCouponMoney_tv;
	@Bind(R.id.checkout_balance_reduce_money_rel) RelativeLayout mReduceBalanceMoney_rel; //余额支付
	@Bind(R.id.checkout_balance_reduce_money_tv) TextView mReduceBalanceMoney_tv;
	@Bind(R.id.checkout_balance_ll) LinearLayout checkout_balance_ll;
	@Bind(R.id.checkout_need_pay_money_tv) TextView mNeedPayMoney_tv; //应付金额
	@Bind(R.id.checkout_translate_time_msg_line) LinearLayout mTranslateTimeMsg_line;
	@Bind(R.id.checkout_translate_time_msg_tv) TextView mTranslateTimeMsg_tv; //配送时间
	@Bind(R.id.checkout_translate_money_tv) TextView mTranslateMoney_tv; //配送金额
	@Bind(R.id.checkout_first_order_line) LinearLayout mFirstOrder_line; //首单立减
	@Bind(R.id.checkout_first_order_tv) TextView mFirstOrder_tv;
	@Bind(R.id.checkout_discount_coupon_rel) RelativeLayout mDiscountCoupon_rel; //优惠券
	@Bind(R.id.checkout_discount_coupon_tv) TextView mDiscountCoupon_tv;
	@Bind(R.id.checkout_leave_message_line) LinearLayout mLeaveMessage_line; //留言
	@Bind(R.id.checkout_leave_message_tv) TextView mLeaveMessage_tv;

	/**
	 * 余额
	 */
	@Bind(R.id.checkout_remain_rel) RelativeLayout mRemain_checked_rel; //余额
	@Bind(R.id.checkout_remain_money_tv) TextView mRemain_Money_tv;
	@Bind(R.id.checkout_remain_check_iv) ImageView mRemain_checked_iv; //余额选择
	@Bind(R.id.checkout_remain_favour_label_tv) TextView mRemain_Favour_label_tv;
	@Bind(R.id.checkout_remain_check_nobalance_line) LinearLayout mRemain_checked_noBalance_line; //余额不可用

	@Bind(R.id.checkout_alipay_line) RelativeLayout mAlipay_checked_line; //支付宝
	@Bind(R.id.checkout_alipay_check_iv) ImageView mAlipay_checked_iv; //支付宝选择
	@Bind(R.id.checkout_alipay_default_tuijian_label_iv) ImageView mAlipay_Tuijian_iv; //推荐支付宝
	@Bind(R.id.checkout_wechat_line) RelativeLayout mWecha_checked_line; //微信支付
	@Bind(R.id.checkout_wecha_check_iv) ImageView mWecha_checked_iv; //微信选择
	
	@Bind(R.id.checkout_cmb_bank_line) RelativeLayout mCmbBank_checked_line; //招商银行
	@Bind(R.id.checkout_cmb_bank_check_iv) ImageView mCmbBank_checked_iv; //招商银行选择
	@Bind(R.id.checkout_cmb_bank_favour_label_tv) TextView mCmbBank_Favour_label_tv; //招商银行营销语句
	/**
	 * 显示赠送的商品
	 */
	@Bind(R.id.checkout_gift_good_line) LinearLayout mGoodGift_line;
	@Bind(R.id.checkout_gift_goodname_tv) TextView mGoodGiftName_tv; //赠送列表
	@Bind(R.id.checkout_gift_goodimg_iv) ImageView mGoodGiftName_iv;
	@Bind(R.id.checkout_gift_goodnumber_tv) TextView mGoodGiftNumber_tv;
	/**
	 * 商品列表
	 */
	@Bind(R.id.checkout_goodetail_listview) ListView mGoodsListView; //listView列表数据
	
	@Bind(R.id.checkout_pay_money_tv) TextView mPayMoney_tv; //实际需要支付的金额
	@Bind(R.id.checkout_pay_btn) Button mCheckOut_btn;
	@Bind(R.id.checkout_address_add_view) AddressAddView addressAdd; //保存地址信息

	// Passed, together with the handler, to the WeChat, Alipay and balance payment helpers.
	public static final  int PAY_REQUEST_CODE = 4658;
	// Starts empty for the adapter and is later replaced by checkoutData.cart itself, so removing
	// zero-quantity items also edits the order data's own list.
	private List<CartItem> cartGoods = new ArrayList<>();
	private CheckoutGoodsAdapter goodsAdapter;
	// Selected payment method; initPaymentMethods and initData adjust it before the first draw,
	// and only WeChat and Alipay choices are saved back as the preferred method when paying.
	private int payType = 1;
	/** 应付金额是否为0，为0时只用余额支付 */
	private boolean noAmountDue = true;
	// Whether the balance is applied; it is sent to the server as "1" or "0" in reloadCheckout
	// and, together with noAmountDue, locks the other payment rows.
	boolean useBalance = false;
	/** 上一个页面传入的结算数据 */
	OrderConfirmResponse checkoutData = new OrderConfirmResponse();
	/** 默认配送id */
	private String defaultDeliveryId="";
	/** 优惠券的id */
	private String couponId="1";
	// Index into checkoutData.delivery_time of the day the chosen slot came from; set from the
	// time picker's result and 0 until then.
	private int deliveryTimePos=0;	
	// Time value of the chosen slot; empty means none is chosen, which makes the pay button open
	// the time picker instead of paying.
	private String deliveryTimeId="";
	/** 配送时间的显示：上一次选择的配送时间（用于显示的title）*/
	private String deliveryTimeTitle="";
	private CheckoutTimer countDownTimer;
	int attemptCount = 0;
	/** 从优惠券页面返回并选择了优惠券 */
	private boolean couponChanged;
	/** 结算数据中的ruleId */
	private String ruleId="";
	private EventBus eventBus;
	/** 上次记录的店铺id--判断切换用 */
	private String lastUserId;
	/** 表示店铺切换了 */
	private String addressChangedFlag="0";
	/** 从优惠券页面返回后提示spTip */
	private boolean spTipShown;
	// Sent as the last request parameter in reloadCheckout: "0" at first, "2" after returning from
	// the coupon page and "3" after toggling balance or recharging. It is not reset after a
	// request.
	String sourceFlag="0";
	/** 底部地址栏的高度，滚动超过它时显示底部地址 */
	int bottomAddressHeight;
	// Order matters here: the views must be bound before initView uses them, and setListener must
	// run before initData, because registering a click listener makes a view clickable again and
	// would undo the disabled pay button set in bindOrderDetails.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_checkout);
		ButterKnife.bind(this);
		// The isRegistered check avoids the exception EventBus throws when the same subscriber is
		// registered twice; onDestroy unregisters.
		eventBus= EventBus.getDefault();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
		initView();
		setListener();
		initData();
		//埋点
		trackEvent(TrackingConstants.EXPOSE_EVENT, "");
	}
	
	// The extra key must match the one initView reads, otherwise checkoutData is null and initData
	// draws nothing but a log line.
	public static void start(Context context, OrderConfirmResponse confirmResponse) {
		Intent intent = new Intent(context, CheckoutActivity.class);
		intent.putExtra("checkCartListBack", confirmResponse);
		context.startActivity(intent);
	}
	
	@Override
	public void initView() {
		/** 设置地址输入标识 */
		addressAdd.setFlag(20);
		
		// onRestart finishes the screen whenever this flag is false, so it is set here to keep the
		// page alive when the user comes back from its own sub-pages.
		Global.isOffline=true;
		
		// One-shot 6000 ms timer started by submitOrder. When it finishes it reopens
		// Global.isClickEnabled, which locks clicks and the back key.
		countDownTimer = new CheckoutTimer(6000, 1000);

		// Cleared so that refreshAddress only reacts to address changes made after this screen
		// opened.
		Global.isAddressChanged = false;
		// Without an app config, the default delivery id falls back to an empty string and is sent
		// that way in reloadCheckout.
		if (Global.getAppConfig() == null) {
			defaultDeliveryId="";
		}else {
			defaultDeliveryId=Global.getAppConfig().default_delivery_id;
		}
		// 传递的数据
		checkoutData = (OrderConfirmResponse) getIntent().getSerializableExtra("checkCartListBack");
		
		// The adapter starts on the empty list; refreshCartAndGift later hands it the order's
		// goods.
		goodsAdapter = new CheckoutGoodsAdapter(this, cartGoods);
		mGoodsListView.setAdapter(goodsAdapter);
		// Sets the default payment method before initData can override it based on the amount due.
		initPaymentMethods();
		mAddNameAndTel_line.setVisibility(View.VISIBLE);
		mNoAddNameAndTel_tv.setVisibility(View.GONE);
		if ("1".equals(Global.getAppConfig().alipay_flag)) {// 判断支付宝推荐开启
			mAlipay_Tuijian_iv.setVisibility(View.VISIBLE);
		}else {
			mAlipay_Tuijian_iv.setVisibility(View.GONE);
		}
	}

	/** 初始化支付方式 */
	private void initPaymentMethods () {
		// Starts from the method saved on the last payment.
		payType = AppSettings.getPayType(this);
		/** 余额支付(2)不作为默认支付方式 */
		if (payType ==2 ) {
			payType = 1;
		}
		// The CMB row and its promotional label show only when the config enables them; an empty
		// cmb_title hides just the label.
		if (Global.getAppConfig().cmb_flag) {
			mCmbBank_checked_line.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(Global.getAppConfig().cmb_title)) {
				mCmbBank_Favour_label_tv.setVisibility(View.GONE);
			}else {
				mCmbBank_Favour_label_tv.setVisibility(View.VISIBLE);
				mCmbBank_Favour_label_tv.setText(Global.getAppConfig().cmb_title);
			}
		}else {
			mCmbBank_checked_line.setVisibility(View.GONE);
			// With the CMB option turned off, a saved choice of 3 is replaced by Alipay and saved
			// again, so it does not return next time.
			if (payType == 3) {
				payType = 1;
				AppSettings.savePayType(this, payType);
			}
		}
		refreshPaymentIcons();
	}
	/** 显示当前的配送时间 */
	public void showDeliveryTime(String time) {
		mTranslateTimeMsg_tv.setText(time);
	}
	
	// Keeps the previous choice if its slot still exists. Otherwise it either asks the user to
	// pick, when isHoldup is 1, or auto-selects the first slot of the first day.
	private void refreshDeliveryTime() {
		if (checkoutData.delivery_time==null || checkoutData.delivery_time.size()<=0) {
			mTranslateTimeMsg_line.setVisibility(View.GONE);
		}else {
			mTranslateTimeMsg_line.setVisibility(View.VISIBLE);
			if (hasMatchingDeliveryTime()) { // 之前选择的配送时间依然存在，直接显示
				showDeliveryTime(deliveryTimeTitle);
			}else {
				/**需要进行再次选择--默认选择第一个时间*/
				try {
					if (checkoutData.isHoldup==1) { //需要用户自己选择配送时间
						showDeliveryTime("请选择配送时间");
						deliveryTimeId="";
					}else {
						// 取出第一天的第一个时间
						String time = checkoutData.delivery_time.get(0).delivery_time_list.get(0).title;
						// Example: a slot titled "10:00-11:00" shows just that text when the day
						// is "今天", and the day name, a space and the title for any other day.
						String day= checkoutData.delivery_time.get(0).day.trim();
						if ("今天".equals(day)) {
							showDeliveryTime(time);
						}else {
							showDeliveryTime(day+" "+time);
						}
						deliveryTimeId = checkoutData.delivery_time.get(0).delivery_time_list.get(0).time;
					}
					// Clearing the title means the next refresh repeats this default choice until
					// the picker returns a title. If any index above is out of range, the
					// exception skips this line and only a log entry is written.
					deliveryTimeTitle="";
				} catch (Exception e) {
					LogUtils.log(e.getMessage());
				}
			}
		}
	}
	
	/**
	 * @Description:检测之前选择的时间是否还存在
	 */
	public boolean hasMatchingDeliveryTime(){
		// Returns false at once when no title is stored, so an auto-selected slot never counts as
		// a match.
		boolean found= false;
		if (!TextUtils.isEmpty(deliveryTimeTitle)) {
			// Looks only in the day at deliveryTimePos of the current, possibly reloaded list,
			// comparing each slot's time value with deliveryTimeId.
			List<DeliveryTimeSlot> slots = checkoutData.delivery_time.get(deliveryTimePos).delivery_time_list;
			for (int i = 0; i < slots.size(); i++) {
				if (slots.get(i).time.equals(deliveryTimeId)) {
					found=true;
					break;
				}
			}
			// The toast is the only feedback when the earlier slot has gone; refreshDeliveryTime
			// then picks a new default.
			if (!found) {
				ToastUtils2.showToast(mContext, "请重新选择配送时间");
			}
		}
		return found;
	}
	
	
	// Declared as an inner class so onFinish can reach the activity's countDownTimer field; ticks
	// are ignored and only the end matters.
	class CheckoutTimer extends CountDownTimer {
		public CheckoutTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Global.isClickEnabled = true;
			countDownTimer.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	
	// Draws everything from checkoutData and then settles the balance and payment state. credit,
	// use_credit and due must parse as numbers here.
	@Override
	public void initData() {
		if (checkoutData == null) { // 没有结算数据
			LogUtils.log("orderCheckoutData数据为空");
		} else {
			bindOrderDetails();
			mRemain_Money_tv.setText("(剩余¥" + checkoutData.credit + ")");
			/** 使用了余额时默认选中余额 */
			if (Double.parseDouble(checkoutData.use_credit)>0) {
				// Preselects balance when the server has already applied some of it, for example
				// use_credit "5.00".
				useBalance = true;
				mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance);
			}else {
				useBalance = false;
				mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance_default);
			}
			//余额是否可使用
			if (checkoutData.isAcc==1) {
				mRemain_checked_rel.setVisibility(View.VISIBLE);
			}else {
				mRemain_checked_rel.setVisibility(View.GONE);
			}
			//判断余额是否为0具体操作
			if (Double.parseDouble(checkoutData.credit) > 0) {
				// A zero balance hides the check icon and shows the no-balance line instead;
				// tapping the row then leads to recharge.
				mRemain_checked_iv.setVisibility(View.VISIBLE);
				mRemain_checked_noBalance_line.setVisibility(View.GONE);
			} else {
				mRemain_checked_iv.setVisibility(View.GONE);
				mRemain_checked_noBalance_line.setVisibility(View.VISIBLE);
			}
			//应付金额
			if (Double.parseDouble(checkoutData.due) <= 0) {
				// Nothing left to pay, for example due "0.00": payType becomes 2, and
				// refreshPaymentIcons turns the other rows to the unchecked-disabled icon.
				noAmountDue = true;
				payType = 2;
				refreshPaymentIcons();
			} else {
				noAmountDue = false;
				// Once money is due again, a leftover balance-only choice falls back to Alipay.
				if (payType == 2) {
					payType = 1;
				}
				refreshPaymentIcons();
			}
			// Both calls reset the scroll, so the page shows its top after the content has been
			// redrawn.
			mScrollView.smoothScrollTo(0, 0);
			mScrollView.scrollTo(0, 0);
		}
	}

	// Only case 2 changes the balance icon; any value other than 0 to 3 leaves all icons as they
	// are.
	public void refreshPaymentIcons() {
		if (payType == 0) { //微信
			mWecha_checked_iv.setImageResource(R.drawable.checkout_payment_chose);
			mAlipay_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
			mCmbBank_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
		} else if (payType == 1) { //支付宝
			mWecha_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
			mAlipay_checked_iv.setImageResource(R.drawable.checkout_payment_chose);
			mCmbBank_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
		} else if (payType == 2) { //余额
			mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance);
			mWecha_checked_iv.setImageResource(R.drawable.checkout_payment_chose_no_check);
			mAlipay_checked_iv.setImageResource(R.drawable.checkout_payment_chose_no_check);
			mCmbBank_checked_iv.setImageResource(R.drawable.checkout_payment_chose_no_check);
		} else if (payType == 3) { //招商银行
			mWecha_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
			mAlipay_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
			mCmbBank_checked_iv.setImageResource(R.drawable.checkout_payment_chose);
		}
	}

	// Fills address, amounts, coupon, delivery time and goods from checkoutData, then sets the pay
	// button state and shows at most one notice.
	private void bindOrderDetails() {
		mChangeAddr_rel.setVisibility(View.VISIBLE);
		addressAdd.setVisibility(View.GONE);
		// With no chosen location, the name-and-phone line is replaced by a prompt, or by the
		// inline address form when addr_status is 0.
		if (Global.getLocationData() != null) {
			mName_tv.setText(Global.getLocationData().name);
			mNamePhone_tv.setText(Global.getLocationData().tel);
			mNameAddress_tv.setText(Global.getLocationData().detail_addr); //通过选择地址获取
			mBottonAddress_tv.setText("送至：" + Global.getLocationData().detail_addr);
			if (TextUtils.isEmpty(Global.getLocationData().addr_type)) {
				mAddrLabel_tv.setVisibility(View.GONE);
			}else {
				String labelString = PoiFilterUtils.lookupAddress(Global.getLocationData().addr_type);
				if (TextUtils.isEmpty(labelString)) {
					mAddrLabel_tv.setVisibility(View.GONE);
				}else {
					mAddrLabel_tv.setVisibility(View.VISIBLE);
					mAddrLabel_tv.setText(PoiFilterUtils.lookupAddress(Global.getLocationData().addr_type));
				}
			}
		
			LogUtils.log("--detail--"+Global.getLocationData().detail);
			LogUtils.log("--detail_addr--"+Global.getLocationData().detail_addr);
			LogUtils.log("--detail_addr2--"+Global.getLocationData().detail_addr2);
		} else {
			mAddNameAndTel_line.setVisibility(View.GONE);
			mNoAddNameAndTel_tv.setVisibility(View.VISIBLE);
			//没有收货地址时的处理
			if (checkoutData.addr_status==0) {
				mNoAddNameAndTel_tv.setText("新增收货地址");
				addressAdd.setVisibility(View.VISIBLE);
				mNoAddNameAndTel_tv.setVisibility(View.GONE);
				mChangeAddr_rel.setVisibility(View.GONE);
			}else {
				mNoAddNameAndTel_tv.setText("选择收货地址");
			}
		}
		mGoodsMoney_tv.setText("¥" + checkoutData.total); //商品总金额
		mNeedPayMoney_tv.setText(checkoutData.due); //需要支付
		mReduceBalanceMoney_tv.setText("-¥" + checkoutData.use_credit); //余额抵扣
		//抵扣
		if (checkoutData.isAccTip==1) {
			mRemain_Favour_label_tv.setText(checkoutData.accTip);
			mRemain_Favour_label_tv.setVisibility(View.VISIBLE);
		}else {
			mRemain_Favour_label_tv.setVisibility(View.GONE);
		}
		/** 是否需要显示使用了多少余额的Rel */
		if (Double.parseDouble(checkoutData.use_credit)>0) {
			mReduceBalanceMoney_rel.setVisibility(View.VISIBLE);
		}else {
			mReduceBalanceMoney_rel.setVisibility(View.GONE);
		}
		/** 抵用券 */
		mReduceCouponMoney_tv.setText("-¥" + checkoutData.coupon_disc); //抵用券
		// The coupon deduction row is shown only when coupon holds a non-empty id.
		if (TextUtils.isEmpty(checkoutData.coupon)) {
			mReduceCouponMoney_rel.setVisibility(View.GONE);
		}else {
			mReduceCouponMoney_rel.setVisibility(View.VISIBLE);
		}
		//配送费用情况
		mTranslateMoney_tv.setText("¥" + checkoutData.delivery_fee);
		// Only the exact string "0.00" hides the first-order line; "0" would still show it.
		if ("0.00".equals(checkoutData.first_disc)) {
			mFirstOrder_line.setVisibility(View.GONE);
		}else {
			mFirstOrder_line.setVisibility(View.VISIBLE);
			mFirstOrder_tv.setText("-¥" + checkoutData.first_disc); //首单立减
		}
		refreshCouponText();
		refreshDeliveryTime(); //配送时间显示
		refreshCartAndGift();
		mPayMoney_tv.setText(""+checkoutData.due);
		double totalPrice = 0 ; 
		double deliverAmount = 0 ;
		// If actual_due fails to parse, the exception skips deliverAmount too, so both stay 0. If
		// only deliverAmount fails, it counts as 0.
		try {
			totalPrice = Double.parseDouble(checkoutData.actual_due);
			deliverAmount = Double.parseDouble(checkoutData.deliverAmount);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		/** 未达到起送金额 */
		if (totalPrice < deliverAmount) { 
			// Example: actual_due "25.00" and deliverAmount "30" give a shortfall of 5.0, shown as
			// the amount still needed, and the button is greyed out and unclickable.
			mCheckOut_btn.setText("还差￥"+
					ToastUtils2.formatPrice(deliverAmount-totalPrice)+"起送");
			mCheckOut_btn.setClickable(false);
			mCheckOut_btn.setTextSize(14f);
			mCheckOut_btn.setBackgroundColor(getResources().getColor(R.color.gray_color));
		}else {
			mCheckOut_btn.setText("立即支付");
			mCheckOut_btn.setBackgroundResource(R.drawable.selector_main_button_buy_img3);
			mCheckOut_btn.setClickable(true);
			mCheckOut_btn.setTextSize(18f);
		}
		
		/** 结算提示、赠送的提示 */
		if (checkoutData.alert  && !couponChanged) {
			// Only the first applicable notice is shown, in this order: the alert (skipped right
			// after a coupon change), the spTip once after the coupon page, the gift message, then
			// the credit dialog.
			showMessageDialog(mContext,checkoutData.message,false);
		}else if (checkoutData.isSp==1 && spTipShown) {
			spTipShown=false;
			ToastUtils2.showToast(mContext, checkoutData.spTip);
		}else if (checkoutData.give_alert ) {
			ToastUtils2.showToast(mContext, checkoutData.give_msg);
		}else if (1==checkoutData.credit_alert_flag) {
			DialogUtils.showAlertDialog(mContext, "掌柜提示", checkoutData.credit_alert_msg, true);
		}
		// Reset so that a later reload not triggered by the coupon page shows the alert again.
		couponChanged=false;
	}
	/**
	 * @Description:刷新商品和赠送商品的显示
	 */
	private void refreshCartAndGift() {
		if (checkoutData.alert_title) {
			mGoodCommon_tv.setText(checkoutData.cart_title);
			mGoodCommon_tv.setVisibility(View.VISIBLE);
		} else {
			mGoodCommon_tv.setVisibility(View.GONE);
		}
		// Keeps a reference to the order's own list rather than a copy, so the next line edits
		// checkoutData.cart as well.
		cartGoods = checkoutData.cart; //直接赋值--刷新数据
		removeZeroNumGoods(cartGoods);
		goodsAdapter.updateGoods(cartGoods);
		//重新设置listView的高度
		ToastUtils2.setListViewHeight(mGoodsListView);
		// An empty goods list hides the shared hint even when alert_title asked for it.
		if (goodsAdapter.getCount() <= 0 ) {
			mGoodCommon_tv.setVisibility(View.GONE);
		}
		//赠送商品显示
		if (checkoutData.give_sku_info != null && checkoutData.give_sku_info.title != null) {
			// The gift row needs both the gift info and its title to be present.
			mGoodGift_line.setVisibility(View.VISIBLE);
			mGoodGiftName_tv.setText(checkoutData.give_sku_info.title);
			ImageLoaderUtil.displayImage(checkoutData.give_sku_info.sku_img, mGoodGiftName_iv, R.drawable.cart_gift_icon);
			mGoodGiftNumber_tv.setText("x" + checkoutData.give_sku_info.num2);
		} else {
			mGoodGift_line.setVisibility(View.GONE);
		}
	}
	/** 去除订单列表中数量为0的商品 */
	private void removeZeroNumGoods(List<CartItem> cartGoods) {
		if (cartGoods!=null) {
			// Walks backwards so that removing an item does not shift the next one into the index
			// just checked; for example, quantities 1, 0, 0 leave only the first item.
			for (int i = cartGoods.size()-1; i >=0; i--) {
				if (cartGoods.get(i).num2==0) {
					cartGoods.remove(i);
				}
			}
		}
		
	}
	
	@Override 
	public void setListener() {
		mBack_iv.setOnClickListener(this);
		mChangeAddr_rel.setOnClickListener(this);
		mDiscountCoupon_rel.setOnClickListener(this);
		mRemain_checked_rel.setOnClickListener(this);
		mAlipay_checked_line.setOnClickListener(this);
		mWecha_checked_line.setOnClickListener(this);
		mCmbBank_checked_line.setOnClickListener(this);
		mCheckOut_btn.setOnClickListener(this);
		mLeaveMessage_line.setOnClickListener(this);
		mTranslateTimeMsg_line.setOnClickListener(this);
		checkout_balance_ll.setOnClickListener(this);
		mScrollView.setMyScrollViewListener(new CheckoutScrollListener(this));
	}
	/** 优惠券内容显示 */
	private void refreshCouponText () {
		// couponId follows the server's coupon choice after each render and is mirrored into the
		// static CartPresenter.defaultRemark.
		couponId = checkoutData.coupon;
		CartPresenter.defaultRemark = couponId;
		List couponsRules = checkoutData.coupon_list;
		if (couponsRules!=null && couponsRules.size()>0) { //有优惠券
			String cash_money = checkoutData.coupon_disc;
			// Example: three coupons with coupon_disc "0.00" read "有3张可用"; with "8.00" the text
			// becomes "-¥8.00".
			if (TextUtils.isEmpty(cash_money) || "0.00".equals(cash_money) || "0".equals(cash_money)) {
				mDiscountCoupon_tv.setText("有"+couponsRules.size()+"张可用");
			}else {
				mDiscountCoupon_tv.setText("-¥"+cash_money);
			}
		}else {
			mDiscountCoupon_tv.setText("有0张可用");
		}
	} 

	@Override
	public void onClick(View v) {
		// Enter and exit instrumentation hooks bracket the switch, so every case ends with break
		// rather than return and the exit call always runs.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		LogUtils.log("----dianjishijian----");
		switch (v.getId()) {
		case R.id.checkout_back_iv:
			// Every branch below except the pay button is ignored while Global.isClickEnabled is
			// false, i.e. for up to 6 s after submitting.
			if (Global.isClickEnabled) {
			finish();
			}
			break;
		case R.id.checkout_rel_changeaddr_rel:
			if (Global.isClickEnabled) {
			TCAgent.onEvent(mContext, "点击结算页修改地址");
			openAddressPage();
			}
			break;
		case R.id.checkout_translate_time_msg_line: //配送时间
			if (Global.isClickEnabled) {
				TCAgent.onEvent(mContext,"1小时结算页点击->选择配送时间");
				ArrayList<DeliveryDay> days = (ArrayList<DeliveryDay>) checkoutData.delivery_time; 
				TranslateTimeActivity.start(mContext, days, deliveryTimePos, deliveryTimeId,
						checkoutData.isHoldup,checkoutData.huTip,126);
			}
			break;
		case R.id.checkout_discount_coupon_rel: //抵用券
			if (Global.isClickEnabled) {
			TCAgent.onEvent(mContext, "点击结算页抵用券按钮");
			trackEvent(TrackingConstants.CLICK_EVENT, TrackingConstants.VOUCHER_SELECT_BUTTON);
			CheckoutCouponActivity.startForCheckout(mContext, checkoutData, couponId, 123);
			}
			break;
		case R.id.checkout_remain_rel: //余额选择
			if (Global.isClickEnabled) {
			// With no balance, the tap opens recharge; this inner break leaves the switch,
			// skipping the toggle and the reload.
			if (Double.parseDouble(checkoutData.credit)<=0) { //余额为0，直接跳转到充值界面
				goToBalanceRecharge();
				break;
			}
			// Flipping the flag changes the request parameters, so the order is fetched again
			// below.
			useBalance = !useBalance;
			if (useBalance) {
				mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance);
				if (noAmountDue) {
					payType = 2;
					refreshPaymentIcons();
				}
			} else {
				mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance_default);
				// Turning balance off restores the saved method without redrawing the icons here.
				payType = AppSettings.getPayType(this);
			}
			sourceFlag="3";//表示点击了余额按钮
			reloadCheckout();
			}
			break;
		case R.id.checkout_balance_ll: //充值余额
			if (Global.isClickEnabled) {
			goToBalanceRecharge();
			}
			break;
		case R.id.checkout_alipay_line: //支付宝
			if (Global.isClickEnabled) {
			// While balance covers the whole amount, the other payment rows ignore taps.
			if (useBalance && noAmountDue) {
				break;
			}
			payType = 1;
			refreshPaymentIcons();
			}
			break;
		case R.id.checkout_wechat_line: //微信
			if (Global.isClickEnabled) {
			if (useBalance && noAmountDue) {
				break;
			}
			payType = 0;
			refreshPaymentIcons();
			}
			break;
		case R.id.checkout_cmb_bank_line:
			if (Global.isClickEnabled) {
			if (useBalance && noAmountDue) {
				break;
			}
			payType = 3;
			refreshPaymentIcons();
			}
			break;
		case R.id.checkout_leave_message_line:
			if (Global.isClickEnabled) {
			TCAgent.onEvent(mContext, "1小时结算页点击->选择订单备注");
			OrderNoteActivity.start(mContext, checkoutData.note_label,mLeaveMessage_tv.getText().toString(),125);
			}
			break;
		case R.id.checkout_pay_btn:
			// The pay button runs these checks in order and stops at the first failure: a saved
			// address id, a real method when money is due, then a delivery time whenever slots are
			// offered.
			if (Global.getLocationData() == null || Global.getLocationData().id==null) {
				if (addressAdd.isShown()) {
					ToastUtils2.showToast(mContext, "请先保存地址信息");
				} else {
					ToastUtils2.showToast(mContext, "请选择收货地址");
				}
				break;
			}
			//选择了余额支付，但应付金额不为0时的处理
			if (Double.parseDouble(checkoutData.due) > 0 && payType == 2) {
				ToastUtils2.showToast(this, "请选择支付方式");
				break;
			}
			/** 判断是否已经选择了配送时间，选择了配送时间才能结算 */
			if (checkoutData.delivery_time!=null && checkoutData.delivery_time.size()>0) {
				// With no slot chosen yet, the time picker opens; paying takes another tap after
				// it returns.
				if (TextUtils.isEmpty(deliveryTimeId)) { 
					ArrayList<DeliveryDay> days = (ArrayList<DeliveryDay>) checkoutData.delivery_time; 
					TranslateTimeActivity.start(mContext, days, deliveryTimePos, deliveryTimeId,
							checkoutData.isHoldup, checkoutData.huTip, 126);
					break;
				}
			}
			submitOrder();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	/** 去余额充值的页面 */
	private void goToBalanceRecharge() {
		TrackingManager.reportEvent(TrackingConstants.PAGE_0011, TrackingConstants.BALANCE_ENTRY_PAGE, TrackingConstants.RECHARGE_PAGE_BUTTON);
		BalanceMoneyActivity.start(mContext, true,128);
	}
	
	/**
	 * @Description:tracking 埋点
	 */
	private void trackEvent(String eventType, String elementId) {
		String pageType = TrackingConstants.PAGE_0009;
		String pageName = TrackingConstants.ONE_HOUR_CONFIRM_ORDER_PAGE;
		if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
			pageType = TrackingConstants.PAGE_0010;
			pageName = TrackingConstants.NEXT_DAY_CONFIRM_ORDER_PAGE;
		}
		TrackingManager.reportEvent(pageType, pageName, elementId, eventType);
	}

	/** 结算提交订单 */
	private void submitOrder() {
			// The flag also makes a second tap during the 6 s window do nothing.
			if (Global.isClickEnabled) {
				Global.isClickEnabled = false;
				countDownTimer.start();
				// 显示提示符
				showLoading();
				trackEvent(TrackingConstants.CLICK_EVENT, TrackingConstants.PAY_BUTTON);
				String leaveMessage = mLeaveMessage_tv.getText().toString(); //记录留言
				// WeChat receives due and use_credit passed through formatAmount; the other
				// branches pass the raw strings.
				if (payType == 0) { // 微信支付
					AppSettings.savePayType(this, payType);
					TCAgent.onEvent(mContext, "结算页微信支付");
					WxPayTask wxPayTask = new WxPayTask (mContext, requestQueue);
					wxPayTask.startPay("", ""+ToastUtils2.formatAmount(checkoutData.due), leaveMessage, handler,
							CheckoutActivity.PAY_REQUEST_CODE,deliveryTimeId,""+ToastUtils2.formatAmount(checkoutData.use_credit)
							,checkoutData.order_type);
				} else if (payType == 1) { // 支付宝支付
					AppSettings.savePayType(this, payType);
					TCAgent.onEvent(mContext, "结算页支付宝支付");
					AlipayHelper alipayHelper = new AlipayHelper(mContext);
					/** 去支付宝支付时 */
					alipayHelper.payOrderWithCallback(checkoutData.due,
							leaveMessage, handler,CheckoutActivity.PAY_REQUEST_CODE,deliveryTimeId,
							checkoutData.use_credit,checkoutData.order_type);
				} else if (payType == 2) { // 余额支付
					// Balance payment is not saved as the preferred method, in line with
					// initPaymentMethods never defaulting to 2.
					TCAgent.onEvent(mContext, "结算页余额支付");
					BalancePayView balancePayView = new BalancePayView(mContext);
					balancePayView.startPay("", checkoutData.due, leaveMessage, handler, 
							CheckoutActivity.PAY_REQUEST_CODE,deliveryTimeId,checkoutData.use_credit
							,checkoutData.order_type);
				}else if (payType == 3) { //招商银行支付
					TCAgent.onEvent(mContext, "结算页招商银行支付");
					// The loading indicator is dismissed before the CMB flow starts, and this
					// method is not saved as preferred either.
					dismissLoading();
					payWithCmb(leaveMessage);
				}
			}
	}
	/** 招商银行支付 */
	public void payWithCmb(String leaveMessage) {
		CmbPayManager payManager = new CmbPayManager(mContext);
		payManager.setListener(new CheckoutCmbPayListener(this, payManager));
		// The request carries the same amounts, note, slot and order type as the other methods,
		// but no handler or request code.
		PayOrderRequest payOrderRequest = new PayOrderRequest("",checkoutData.due,leaveMessage
				,deliveryTimeId,checkoutData.use_credit,checkoutData.order_type);
		payManager.startPayWithOrder(payOrderRequest);
	}

	/** 打开新增地址或地址管理页面 */
	public void openAddressPage() {
		// Prefills the address page from the current location globals; both possible targets
		// report back with request code 129.
		Bundle bundle = new Bundle();
		AddressInfo addressInfo = new AddressInfo();
		addressInfo.city = Global.locCity;
		addressInfo.title = Global.cityName;
		addressInfo.addr = "";
		addressInfo.detail = Global.addressName;
		addressInfo.loc = Global.detailAddress;
		bundle.putSerializable("AddressManagerActivity_addr_key", addressInfo);
		// addr_status 0 opens the add-address form with status 20; any other value opens the
		// address manager with status 4.
		if (checkoutData.addr_status==0) {
			bundle.putInt("address_status_key", 20);
			NavigationUtils.startActivityForResult(mContext, AddressAddActivity.class, 129, bundle);
			trackEvent(TrackingConstants.CLICK_EVENT, TrackingConstants.ADD_ADDRESS_BUTTON);
		}else {
			bundle.putInt("address_status_key", 4);
			NavigationUtils.startActivityForResult(mContext, AddressManagerActivity.class, 129, bundle);
			// The tracking element differs: select when no city name is known, change otherwise.
			if (TextUtils.isEmpty(Global.cityName)) {
				trackEvent(TrackingConstants.CLICK_EVENT, TrackingConstants.SELECT_ADDRESS_BUTTON);
			}else {
				trackEvent(TrackingConstants.CLICK_EVENT, TrackingConstants.CHANGE_ADDRESS_BUTTON);
			}
		}
	}
	
	/** 支付结果处理 */
	Handler handler = new CheckoutHandler(this);

	/** 刷新详细订单 */
	public void reloadCheckout() {
		if (checkoutData!=null) {
		/** 检测库存变化 */
		if (HourCartStore.getINSTANCE().checkoutHourCartForOtherActivity(checkoutData) 
				&&  checkoutData.cart.size()<=0) { 
			// When the stock check reports a change and the cart is now empty, a dialog is shown
			// in place of the request.
			showMessageDialog(mContext, "库存已变化，购物车已为空", false);
			return;
		}
		
		String balanceFlag = "0"; 
		if (useBalance) {
			balanceFlag = "1";
		}
		// Without a location, the user id is sent empty.
		String userId = "";
		if (Global.getLocationData() != null) {
			userId = Global.getLocationData().id;
		}
		try {
			// ruleId is copied from the latest response, or cleared, on each reload.
			if (!TextUtils.isEmpty(checkoutData.ruleId)) {
				ruleId=checkoutData.ruleId;
			}else {
				ruleId="";
			}
			OrderCheckRequest requestHelper = new OrderCheckRequest(mContext);
			// If buildParams or the call below throws, the error is only printed and no request is
			// sent.
			Map<String, String> parameters = requestHelper.buildParams(balanceFlag,
							Global.getShopId(), userId, couponId,checkoutData.cart, defaultDeliveryId,ruleId,addressChangedFlag,sourceFlag);
			ApiClient.getInstance().getCoupons(mContext, parameters,
					new CheckoutCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}

	@Subscribe
	public void onEventMainThread(EmptyModelA obj) {
		// Posting an EmptyModelA refreshes the address views only if Global.isAddressChanged is
		// also set.
		refreshAddress(); //刷新地址
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning while isOffline is false closes the page; otherwise the address may have
		// changed while the user was away.
		if (!Global.isOffline) {
			finish();
		} else { //刷新地址信息
			refreshAddress();
		}
	}
	
	/** 刷新地址信息[从地址管理界面返回to刷新用户地址] */
	private void refreshAddress() {
		// Runs once each time Global.isAddressChanged is set true elsewhere, because it clears the
		// flag right away.
		if (Global.isAddressChanged) {
			Global.isAddressChanged = false;
			mChangeAddr_rel.setVisibility(View.VISIBLE);
			addressAdd.setVisibility(View.GONE);
			// A cleared location resets the address views to the same prompts that
			// bindOrderDetails uses.
			if (Global.getLocationData() == null) {
				mName_tv.setText("");
				mNamePhone_tv.setText("");
				mAddNameAndTel_line.setVisibility(View.GONE);
				mNoAddNameAndTel_tv.setVisibility(View.VISIBLE);
				mAddrLabel_tv.setText("");
				mAddrLabel_tv.setVisibility(View.GONE);
				if (checkoutData.addr_status==0) {
					mNoAddNameAndTel_tv.setText("新增收货地址");
					addressAdd.setVisibility(View.VISIBLE);
					mNoAddNameAndTel_tv.setVisibility(View.GONE);
					mChangeAddr_rel.setVisibility(View.GONE);
				}else {
					mNoAddNameAndTel_tv.setText("选择收货地址");
				}
			} else {
				mName_tv.setText(Global.getLocationData().name);
				mNamePhone_tv.setText(Global.getLocationData().tel);
				mNameAddress_tv.setText(Global.getLocationData().detail_addr);
				mBottonAddress_tv.setText("送至：" + Global.getLocationData().detail_addr);
				if (TextUtils.isEmpty(Global.getLocationData().addr_type)) {
					mAddrLabel_tv.setVisibility(View.GONE);
				}else {
					String labelString = PoiFilterUtils.lookupAddress(Global.getLocationData().addr_type);
					if (TextUtils.isEmpty(labelString)) {
						mAddrLabel_tv.setVisibility(View.GONE);
					}else {
						mAddrLabel_tv.setVisibility(View.VISIBLE);
						mAddrLabel_tv.setText(PoiFilterUtils.lookupAddress(Global.getLocationData().addr_type));
					}
				}
				mAddNameAndTel_line.setVisibility(View.VISIBLE);
				mNoAddNameAndTel_tv.setVisibility(View.GONE);
				// Only a valid location posts message 1004 to the handler.
				handler.sendEmptyMessage(1004);
			}
			// Example: with lastUserId "A" and the shop id now "B", the flag becomes "1". On the
			// first refresh lastUserId is empty, so it stays "0". The next reloadCheckout sends
			// the value.
			if (!TextUtils.isEmpty(lastUserId) && !lastUserId.equals(Global.getShopId())) {
				addressChangedFlag="1";
			}else {
				addressChangedFlag="0";
			}
			lastUserId=Global.getShopId();
		}
	}

	// Shows or hides the bottom address text and its label together; state is a View visibility
	// constant.
	public void setAddressVisible(int state) {
		mBottonAddress_tv.setVisibility(state);
		mBottonAddressLabel_tv.setVisibility(state);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//去除结算页的提示
		dismissLoading();
		// Reopening clicks here keeps the shared flag from staying false if the page closes during
		// the 6 s window.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			Global.isClickEnabled = true;
		}
		countDownTimer = null;

		if (cartGoods != null) {
			cartGoods.clear();
			cartGoods = null;
		}
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		// Pending messages are dropped before the handler is released, so none reaches this
		// destroyed page.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a submission is pending, every key, back included, is consumed and ignored.
		return Global.isClickEnabled ? super.onKeyDown(keyCode, event) : true;
	}

	/**
	 * 功能：提示信息
	 */
	void showMessageDialog(Context context, String message, boolean flag) {
		// A null or empty message shows nothing.
		if (!TextUtils.isEmpty(message)) {
			DialogUtils.showConfirmDialog(context, message, new CheckoutBackListener(this, context));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled here; code 129 below is the exception.
		if (resultCode == RESULT_OK) {
			if (requestCode == 123) { //优惠券
					// The coupon page returns a whole new order, which replaces checkoutData
					// before the reload.
					checkoutData = (OrderConfirmResponse) data.getSerializableExtra("checkout_bean");
					couponId = data.getStringExtra("coupon_Id");
					CartPresenter.defaultRemark = couponId;
					// An empty id or "0" means no coupon. couponChanged is still set for "0",
					// which suppresses the alert on the next render.
					if (!(TextUtils.isEmpty(couponId) || TextUtils.equals("0", couponId))) {
						String updatePrice = data.getStringExtra("cash_money"); //修改价格
						mDiscountCoupon_tv.setText("-¥"+updatePrice);
					} else {
						mDiscountCoupon_tv.setText("不使用抵用券");
					}
					if (!TextUtils.isEmpty(couponId)) {
						couponChanged = true;
					}
					spTipShown=true;//是从优惠券页面返回--再次获取结算信息
					sourceFlag="2";
					reloadCheckout();
			}else if (requestCode == 125) { //留言
				mLeaveMessage_tv.setText(data.getStringExtra("leaveMessage"));
				
			}else if (requestCode == 126) {
				// Stores the picked day index, slot value and title so that
				// hasMatchingDeliveryTime can check them after later reloads.
				deliveryTimePos = data.getIntExtra("position_Id", 0);
				deliveryTimeId = data.getStringExtra("delievey_time_Id");
				deliveryTimeTitle = data.getStringExtra("delievey_time_title");
				showDeliveryTime(deliveryTimeTitle);
			}else if (requestCode == 128) {
				LogUtils.log("pt充值回来了");
				// After recharging, balance use is switched on and the order is fetched again.
				useBalance=true;
				Global.isOffline=true;
				sourceFlag="3";
				reloadCheckout();
			}
		}
		// Runs for any result code, so backing out of the address page still reloads the order and
		// clears the inline address form.
		if (requestCode == 129) {
			reloadCheckout();
			addressAdd.clearInputs();
		}
	}
}
