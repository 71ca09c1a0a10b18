/*
 * Lets the user pick a discount coupon for an order being checked out and hands the choice back to
 * the calling screen as an activity result. Two static starters open it in normal checkout mode or
 * group-buy mode, carried by an intent flag that initView reads into sourceType. initView loads
 * the coupon list from the passed checkout object and, in group-buy mode, moves coupons whose
 * threshold exceeds the order value to the end. initData shows the count and fills the adapter,
 * and an item pick, the back key or the no-coupon button each set a result and finish. It also
 * registers with the default EventBus to receive a WeChat authorization code and checks it against
 * a key kept across recreation.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.adapter.CheckCouponAdapter;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CouponCashInfo;
import cn.altelio.uboss.model.CouponInfo;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.params3.OrderCheckRequest;
import cn.altelio.uboss.pt.bean.CheckoutData;
import cn.altelio.uboss.pt.params.CheckoutRequest;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.CouponCodeDialog;
import cn.altelio.uboss.views.AltelioTitleView;
import cn.altelio.uboss.wxapi.StringPair;
import cn.altelio.uboss.wxapi.WxLoginHelper2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Map;

/**
 * 优惠券选择页面（Checkout）
 */
@SuppressLint("DefaultLocale")
@NBSInstrumented
public class CheckoutCouponActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 保存的key
	 */
	public static final String LOGIN_SAVE_KEY = "LoginActivitySaveKey";
	
	/**
	 * Intent extra keys; COUPON_ID also keys the coupon id in the result intent returned to the
	 * caller.
	 */
	private static final String COUPON_ID = "coupon_Id";
	private static final String CHECK_COUPON_THRESHOLD = "checkCoupon_Threshold";
	private static final String ORDER_CHECKOUT_COUPON = "order_checkout_coupon";
	private static final String PT_ORDER_CHECKOUT_COUPON = "pt_order_checkout_coupon";
	private static final String COME_CHECK_COUPON = "come_check_coupon";
	private static final String TUAN_ID = "tuan_id";
	private static final String CART_TYPE = "cart_type";
	private static final String PT_ORDER_ID = "pt_order_id";
	private static final String GOODS_NUMS = "goods_nums";
	private static final String WEEKEND_DELIVERY = "weekend_delivery";
	/**
	 * 优惠券标题、规则
	 */
	@Bind(R.id.checkcoupon_title)
	AltelioTitleView altelioTitleView;
	/**
	 * 输入优惠码绑定
	 */
	@Bind(R.id.checkcoupon_bind_line)
	LinearLayout mCouponBind_line;
	/**
	 * 没有任何优惠券，跳转到绑定手机号
	 */
	@Bind(R.id.checkcoupon_bind_tojump_tv)
	TextView mCouponBindToJump_tv;
	/**
	 * 优惠码输入框
	 */
	@Bind(R.id.checkcoupon_txet_edit)
	EditText mCouponCode_edit;
	/**
	 * 兑换按钮
	 */
	@Bind(R.id.my_coupon_txet_change_tv)
	TextView mCouponCode_tv;
	
	/**
	 * 券列表描述
	 */
	@Bind(R.id.checkcoupon_qualite_coupon_no_gift_line)
	LinearLayout mCouponNoGift_line;
	/**
	 * checkout接口：couponTip的内容
	 */
	@Bind(R.id.checkcoupon_qualite_coupon_no_gift_tv)
	TextView mCouponNoGift_tv;
	
	/**
	 * 在可用券上面显示，在没有券的情况下，隐藏
	 */
	@Bind(R.id.checkcoupon_qualite_num_rel)
	RelativeLayout mQualiteNumBer_rel;
	@Bind(R.id.checkcoupon_qualite_num_start__tv)
	TextView mQualiteNumBerFirst_tv;
	@Bind(R.id.checkcoupon_qualite_num_number_tv)
	TextView mQualiteNumBerNum_tv;
	@Bind(R.id.checkcoupon_qualite_num_end_tv)
	TextView mQualiteNumBerEnd_tv;
	
	/**
	 * 不使用优惠券
	 */
	@Bind(R.id.checkcoupon_no_use_line)
	LinearLayout mNoUseCoupon_line;
	/**
	 * 可用券列表
	 */
	@Bind(R.id.checkcoupon_listview)
	ListView mListView;
	
	/**
	 * 没有券时显示的提示列表
	 */
	@Bind(R.id.checkcoupon_no_ticket_desk)
	LinearLayout mNotCouponList_line;
	
	@Bind(R.id.checkcoupon_no_use_btn)
	Button mCouponNoUse_btn;
	
	ApiResponse<CouponCashInfo> couponResult;
	CouponCashInfo couponInfo;
	
	ApiResponse<OrderConfirmResponse> checkoutResult;
	OrderConfirmResponse checkoutBean;
	
	ApiResponse<CheckoutData> ptCheckoutResult;
	CheckoutData ptCheckoutBean;
	
	/**
	 * After initView this points at the incoming checkout object's own list rather than a copy.
	 * Removals and appends made here therefore also change that object's coupon_list, which is
	 * sent back in the result.
	 */
	ArrayList<CouponInfo> couponList = new ArrayList<CouponInfo>();
	/**
	 * Group-buy coupons whose threshold is above the order value. applyThresholdFilter fills it,
	 * and initData appends it back after the usable coupons.
	 */
	private ArrayList<CouponInfo> overThresholdCoupons = new ArrayList<CouponInfo>();
	CheckCouponAdapter couponAdapter;
	
	/**
	 * selectedCouponId starts as the id passed in and changes on each item pick. thresholdLimit
	 * stays -1 in normal mode and is only read from the intent in group-buy mode.
	 */
	String selectedCouponId = "";
	String thresholdLimit = "-1";
	int couponCount = 0;
	int sourceType = 0;// 0-普通团购单，1-拼团
	
	/**
	 * 拼团券相关参数
	 */
	private String tuanId = "";          //开团tuanId
	private String cartType = "";
	private String ptOrderId = "";
	private int goodsNum = 1;            //购买商品件数
	private String weekendDelivery = "1";
	private String ruleId = "";
	
	/**
	 * 微信授权
	 */
	private WxLoginHelper2 wxAuth;
	/**
	 * 控制回收后，重新登录
	 */
	private EventBus mEventBus;
	
	/**
	 * 保存横竖屏切换的数据
	 */
	private String savedKey;
	
	
	/**
	 * Starts normal mode with flag 0. ctx must be an Activity because it is cast for
	 * startActivityForResult, and the result comes back under requestCode.
	 */
	public static void startForCheckout(Context ctx, OrderConfirmResponse checkoutBean, String couponId, int requestCode) {
		Intent it = new Intent(ctx, CheckoutCouponActivity.class);
		it.putExtra(ORDER_CHECKOUT_COUPON, checkoutBean);
		it.putExtra(COUPON_ID, couponId);
		it.putExtra(COME_CHECK_COUPON, 0);
		((Activity) ctx).startActivityForResult(it, requestCode);
	}
	
	/**
	 * Starts group-buy mode with flag 1. The extra values become the inputs that loadPtCouponList
	 * later sends, and the threshold is returned unchanged if the user backs out without a new
	 * pick.
	 */
	public static void startForPtCheckout(Context ctx, CheckoutData checkoutBean, String tuanId, 
			 String cartType, String ptOrderId, int goodsNums, String couponId, String thresholdLimit,
			 String weekendDelivery, int requestCode) {
		Intent it = new Intent(ctx, CheckoutCouponActivity.class);
		it.putExtra(PT_ORDER_CHECKOUT_COUPON, checkoutBean);
		it.putExtra(COUPON_ID, couponId);
		it.putExtra(CHECK_COUPON_THRESHOLD, thresholdLimit);
		it.putExtra(COME_CHECK_COUPON, 1);
		// 拼单参数
		it.putExtra(TUAN_ID, tuanId);
		it.putExtra(CART_TYPE, cartType);
		it.putExtra(PT_ORDER_ID, ptOrderId);
		it.putExtra(GOODS_NUMS, goodsNums);
		it.putExtra(WEEKEND_DELIVERY, weekendDelivery);
		
		((Activity) ctx).startActivityForResult(it, requestCode);
	}
	
	
	/**
	 * Created during field initialization, which runs before onCreate, so it already exists when
	 * initView passes it to the WeChat helper.
	 */
	Handler handler = new CouponHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(true);
		setContentView(R.layout.layout_checkcoupon);
		mEventBus = EventBus.getDefault();
		LogUtils.log("mEventBus.isRegistered(this): " + mEventBus.isRegistered(CheckoutCouponActivity.this));
		// EventBus rejects a second registration of the same subscriber, so registration is
		// checked first.
		if(!mEventBus.isRegistered(CheckoutCouponActivity.this)){
			mEventBus.register(this); 
		}
		// Views must be bound before initView and initData touch them. initView must also run
		// first, because it sets sourceType and couponList, which initData reads.
		ButterKnife.bind(this);
		initView();
		initData();
		setListener();
		
		// savedKey only survives through the saved state; on a fresh start it stays null.
		if(savedInstanceState != null){
			savedKey = savedInstanceState.getString(LOGIN_SAVE_KEY);
		}
		TrackingManager.reportEvent(TrackingConstants.PAGE_0031, TrackingConstants.COUPON_SELECT_PAGE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mEventBus.isRegistered(CheckoutCouponActivity.this)){
			mEventBus.unregister(CheckoutCouponActivity.this);
		}
		if(wxAuth != null){
			wxAuth.release();
		}
	}
	
    /**
     * 接收到事件,响应函数
     * @param code
     */
	@Subscribe
    public void onEventMainThread(StringPair code) {
    	LogUtils.log("onEventMainThread()");
    	//保证系统回复后的参数是自己的
    	if(TextUtils.equals(code.second, savedKey)){
    		LogUtils.log(code.second + "=" + savedKey);
    		wxAuth.requestAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code.first, "authorization_code");
    	}else{
    		LogUtils.log(code.second + "不等于!=" + savedKey);
    		ToastUtils2.showToast(mContext, "请退出重新绑定");
    	}
    }
    
    
    /*** 
     * 横竖屏切换数据修改
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	// Stored before the superclass call so onCreate can restore it after the activity is
    	// recreated, which keeps the check in onEventMainThread working.
    	savedInstanceState.putString(LOGIN_SAVE_KEY, savedKey);
        LogUtils.log("登入界面重构数据保存：state："+savedKey);
    	super.onSaveInstanceState(savedInstanceState);
    }
	
	@Override
	public void initView() {
		wxAuth = new WxLoginHelper2(this, handler, 1);
		altelioTitleView.setTitleMessage("抵用券选择");
		altelioTitleView.setBtnRightText("使用说明");
		altelioTitleView.showBtnRight();
		altelioTitleView.setBtnRightOnClickListener(new CouponRuleClickListener(this));
		couponAdapter = new CheckCouponAdapter(CheckoutCouponActivity.this);
		mListView.setAdapter(couponAdapter);

		// A flag of 0, or no flag at all, selects normal mode; any other value selects group-buy
		// mode.
		sourceType = getIntent().getIntExtra(COME_CHECK_COUPON, 0);
		couponList.clear();
		if(sourceType == 0) { // 普通团购券  
			checkoutBean = (OrderConfirmResponse) getIntent().getSerializableExtra(ORDER_CHECKOUT_COUPON);
			// If the checkout object is missing, couponList stays the empty list cleared above.
			if(checkoutBean != null){
				couponList = checkoutBean.coupon_list;
			}
			selectedCouponId = getIntent().getStringExtra(COUPON_ID);
		} else {
			ptCheckoutBean = (CheckoutData) getIntent().getSerializableExtra(PT_ORDER_CHECKOUT_COUPON);
			if(ptCheckoutBean != null){
				couponList = ptCheckoutBean.coupon_list;
				selectedCouponId = getIntent().getStringExtra(COUPON_ID);
				thresholdLimit = getIntent().getStringExtra(CHECK_COUPON_THRESHOLD);
				tuanId = getIntent().getStringExtra(TUAN_ID);
				cartType = getIntent().getStringExtra(CART_TYPE);
				ptOrderId = getIntent().getStringExtra(PT_ORDER_ID);
				goodsNum = getIntent().getIntExtra(GOODS_NUMS, 1);
				weekendDelivery = getIntent().getStringExtra(WEEKEND_DELIVERY);
				// Filtering needs goodsNum and the group-buy checkout object, so it runs only
				// after both are read.
				applyThresholdFilter();
			}
		}
	}
 
	/**
	 * 过滤掉门槛高于本单价格的券，保留在 overThresholdCoupons 中。
	 */
	final void applyThresholdFilter() {
		// Order value is quantity times unit price. For example, 2 items at sin_price "15.5" give
		// 31.0, so a coupon with threshold "50" is moved out and one with "30" stays. Walking from
		// the last index down keeps each removal from shifting entries not yet checked, and moved
		// coupons are added in the reverse of their list order.
		double value = goodsNum * Double.parseDouble(ptCheckoutBean.sin_price);
		overThresholdCoupons.clear();
		for (int i = couponList.size() - 1; i >= 0; i--) {
			if (Double.parseDouble(couponList.get(i).threshold) > value) {
				overThresholdCoupons.add(couponList.remove(i));
			}
		}
	}

	@Override
	public void initData() {
		// couponCount is taken before any unusable coupons are appended below, so it counts only
		// the coupons that qualified. With 3 usable and 2 over-threshold coupons, the list ends
		// with 5 entries and a count of 3.
		if (couponList != null && couponList.size() > 0) {
			couponCount = couponList.size();
			mQualiteNumBerFirst_tv.setText("您有");
			mQualiteNumBerNum_tv.setText(""+ couponCount);
			mQualiteNumBerEnd_tv.setText("张抵用券可用~~");
			mQualiteNumBer_rel.setVisibility(View.VISIBLE);
		}else {
			couponCount = 0;
			mQualiteNumBerFirst_tv.setText("没有抵用券可用~~");
			mQualiteNumBer_rel.setVisibility(View.GONE);
		}
		
		if(sourceType == 0) {// 普通团购券
			// Normal mode appends coupon_list2 after the usable coupons and shows couponTip when
			// it is present. Group-buy mode instead appends the coupons removed by the threshold
			// filter.
			couponList.addAll(checkoutBean.coupon_list2);
			couponAdapter.setCouponList(couponList, couponCount);
			if (!TextUtils.isEmpty(checkoutBean.couponTip)) {
				mCouponNoGift_line.setVisibility(View.VISIBLE);
				mCouponNoGift_tv.setText(checkoutBean.couponTip);
			} else {
				mCouponNoGift_line.setVisibility(View.GONE);
			}
		} else {
			couponList.addAll(overThresholdCoupons);
			couponAdapter.setCouponList(couponList, couponCount);
		}
		couponAdapter.notifyDataSetChanged();
		// Marks the incoming selected coupon in the adapter after its list has been set.
		couponAdapter.setSelectedId(selectedCouponId);
		// The no-coupon row stays visible in both branches; only the list and the empty hint
		// switch.
		if(couponList != null && couponList.size() > 0) {
			mNotCouponList_line.setVisibility(View.GONE);
			mNoUseCoupon_line.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
		} else {// 没有一张券时，显示
			mNoUseCoupon_line.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			mNotCouponList_line.setVisibility(View.VISIBLE);
		}
	}
	
	

	@Override
	public void setListener() {
		// Every click view here except the title's back button is routed to onClick, while list
		// item presses go to a separate listener.
		altelioTitleView.setBackOnClickListener(new CouponTitleClickListener(this));
		mCouponBind_line.setOnClickListener(this);
		mCouponBindToJump_tv.setOnClickListener(this);
		mCouponCode_tv.setOnClickListener(this);
		mCouponNoUse_btn.setOnClickListener(this);
		mListView.setOnItemClickListener(new CouponItemClickListener(this));
	}
	
	/**
	 * Returns the picked entry's id, cash and threshold, plus the checkout object for the current
	 * mode, then closes. position indexes the combined list, so it can also pick an appended
	 * coupon.
	 */
	public void selectCoupon(int position) {
		selectedCouponId = couponList.get(position).id;
		couponAdapter.setSelectedId(selectedCouponId);
		Intent it = new Intent();
		it.putExtra(COUPON_ID, couponList.get(position).id);
		it.putExtra("cash_money", couponList.get(position).cash);
		it.putExtra("threshold", couponList.get(position).threshold);
		if (sourceType == 0) {
			it.putExtra("checkout_bean", checkoutBean);
		} else {
			it.putExtra("pt_checkout_bean", ptCheckoutBean);
		}
		setResult(Activity.RESULT_OK, it);
		finish();
	}
	
	/**
	 * Used when nothing in the adapter is selected. It returns the current id and thresholdLimit
	 * together with the discount already on the checkout object.
	 */
	public void returnSelectedCoupon() {
		Intent it = new Intent();
		it.putExtra(COUPON_ID, selectedCouponId);
		it.putExtra("threshold", thresholdLimit);
		if (sourceType == 0) { // 普通团购券
			it.putExtra("cash_money", checkoutBean.coupon_disc);
			it.putExtra("checkout_bean", checkoutBean);
		} else {
			it.putExtra("cash_money", ptCheckoutBean.coupon_disc);
			it.putExtra("pt_checkout_bean", ptCheckoutBean);
		}
		setResult(Activity.RESULT_OK, it);
		finish();
	}
	
	/**
	 * Signals no coupon with id "0", threshold "-1" and cash "0", still reported as RESULT_OK.
	 */
	public void returnWithoutCoupon(){
		Intent it = new Intent();
		it.putExtra(COUPON_ID, "0");
		it.putExtra("threshold", "-1");
		it.putExtra("cash_money", "0");
		if (sourceType == 0) {
			it.putExtra("checkout_bean", checkoutBean);
		} else {
			it.putExtra("pt_checkout_bean", ptCheckoutBean);
		}
		setResult(RESULT_OK, it);
		finish();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
			switch (v.getId()) {
			case R.id.checkcoupon_bind_line:
			case R.id.checkcoupon_bind_tojump_tv:
			    // Both the bind row and its text open phone binding, throttled so quick repeat
			    // taps do not open it twice.
			    if (ClickThrottle.isIntervalPassed()) {
                    NavigationUtils.startActivity(mContext, BandTelPhoneActivity.class);
                }
				break;
			case R.id.my_coupon_txet_change_tv:
			    AnalyticsHelper.trackEvent(mContext, "抵用券使用选择点击->兑换");
				// A blank or whitespace-only code is ignored, and the trimmed text is what gets
				// sent.
				if (!TextUtils.isEmpty(mCouponCode_edit.getText().toString().trim())) {
					exchangeCoupon(mCouponCode_edit.getText().toString().trim());
				}
				
				break;

			case R.id.checkcoupon_no_use_btn:
				returnWithoutCoupon();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// A selected position of -1 means nothing is selected in the adapter, so the incoming
			// coupon is returned; otherwise the selected item is returned. Either way the result
			// is set and finish is called before the superclass handles the key.
			if (couponAdapter.getSelectedPosition() == -1) {
				returnSelectedCoupon();
			} else {
				selectCoupon(couponAdapter.getSelectedPosition());
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 兑换优惠券
	 * @param code
	 */
	public void exchangeCoupon(String code) {
		try {
			// Any exception thrown while starting the request is printed and ignored; the reply
			// goes to CouponDataCallback.
			ApiClient.getInstance().getFavoriteList(mContext, code, new CouponDataCallback(CheckoutCouponActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showBindDialog() {
		// The input is cleared before the dialog opens, and the dialog is built from the current
		// couponInfo.
		mCouponCode_edit.setText("");
		CouponCodeDialog bindDialog = new CouponCodeDialog(this, couponInfo, new CouponRetryCallback(CheckoutCouponActivity.this));
		bindDialog.setCanceledOnTouchOutside(true);
		bindDialog.setOnCancelListener(new CouponCancelListener(this));
		bindDialog.show();
	}
	
	public void loadCouponList() {
		String shopid = "";
		// With no location data, the shop id is sent as an empty string.
		if (Global.getLocationData() != null) {
			shopid = Global.getLocationData().id;
		}
		
		try {
			// Reads checkoutBean, so this only applies to normal mode. Any exception while
			// building or sending the request is printed and dropped.
			ruleId = checkoutBean.ruleId;
			Map<String, String> param = new OrderCheckRequest(mContext).buildParams("0", Global.getShopId(), shopid,
					selectedCouponId, checkoutBean.cart, "", ruleId, "0", "0");
			
			ApiClient.getInstance().getCoupons(mContext, param,
					new CouponListCallback(CheckoutCouponActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 拼团获取可用优惠券列表
	 */
	public void loadPtCouponList() {
		LogUtils.log("---getPTCouponCheckoutDate---");
		String shopid = "";
		if (Global.getLocationData() != null) {
			shopid = Global.getLocationData().id;
		}
		
		// A null pt_order_id is sent as an empty string.
		if(ptOrderId == null) {
			ptOrderId = "";
			LogUtils.log("checkout新增一个可选的参数 pt_order_id.=null");
		}
		
		// The request is sent only when the region id, cart type and tuanId are all non-empty;
		// otherwise the case is only logged.
		if (!TextUtils.isEmpty(Global.getRegionId()) && !TextUtils.isEmpty(cartType) && !TextUtils.isEmpty(tuanId)) {
			Map<String, String> param = new CheckoutRequest(mContext).buildCheckoutParams(weekendDelivery, Global.getRegionId(),
			                                                                    shopid, cartType, tuanId, 
			                                                                    selectedCouponId, ptOrderId, goodsNum + "", "0");
			
			ApiClient.getInstance().getOrderDetail(mContext, param, new CouponInfoCallback(CheckoutCouponActivity.this));
		}else {
			LogUtils.log("拼团checkout检出:存在必填参数为空");
		}
	}
	
	
	
	void trackCouponEvent(String event, String type, String k, String v) {
		// Forwards to the tracker with the page constants first and then the arguments reordered
		// as v, type, k, event.
		TrackingManager.reportEvent(TrackingConstants.PAGE_0031, TrackingConstants.COUPON_SELECT_PAGE, v, type, k, event);
	}
}
