/*
 * Shows and drives the group-buy checkout screen. The launching page passes a tuan id, cart type,
 * order id, a CheckoutData snapshot and a quantity through the intent. onCreate binds views, reads
 * those extras, fills the screen from the snapshot and registers click listeners. Quantity changes
 * recompute the total locally, while coupon, balance, address and recharge changes go back to the
 * server through requestCheckoutPrice, whose PtCheckoutPresenter reports to the shared handler.
 * payType, useBalance and canSwitchPayment together decide which payment icon is marked and which
 * pay call submitOrder makes. Paying clears Global.isClickEnabled, which blocks clicks and keys
 * until ClickLockTimer or onDestroy turns it back on.
 */
package cn.altelio.uboss.pt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.AddressAddActivity;
import cn.altelio.uboss.BalanceMoneyActivity;
import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.CheckoutCouponActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.alipay.AlipayHelper;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.cmb_pay.PayOrderRequest;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EmptyModelD;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.CouponInfo;
import cn.altelio.uboss.pay.BalancePayView;
import cn.altelio.uboss.pt.bean.CartItem;
import cn.altelio.uboss.pt.bean.CheckoutData;
import cn.altelio.uboss.pt.presenter.PtCheckoutPresenter;
import cn.altelio.uboss.pt.views.PT_Rule_View;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.CommonUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.PoiFilterUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.DeliveryTimeDialog;
import cn.altelio.uboss.wxapi.WxPayTask;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团结算页
 */
@NBSInstrumented
public class PinTuanCheckoutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys shared by start and initData; a key changed in one place must change in the
     * other.
     */
    private static final String KEY_TUAN_ID = "tuan_id", KEY_CART_TYPE = "cart_type", KEY_PT_ORDER_ID = "pt_order_id";
    private static final String KEY_ORDER_CHECKOUT_DATA = "pt_OrderCheckoutData";
    private static final String KEY_GOODS_NUMBER = "pt_goods_number";        //商品数量
    //支付请求码
    private static final int PAY_REQUEST_CODE = 4659;
    /**
     * Filled by the generated binder from the layout. The fields are package-visible so the binder
     * can assign them, and they stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.pt_checkout_back_iv)  ImageView mBack_iv;
    //配送地址
    @Bind(R.id.pt_checkout_adress_usermess_line)  LinearLayout mAddNameAndTel_line;   //我的地址
    @Bind(R.id.pt_checkout_back_changeaddr_addrlabel_tv)  TextView mAddrlabel_tv;     //地址属性
    @Bind(R.id.pt_checkout_user_no_address_tv)  TextView mNoAddNameAndTel_tv;         //未填写用户地址
    @Bind(R.id.pt_checkout_user_name_tv)  TextView mName_tv;                          //用户名字
    @Bind(R.id.pt_checkout_user_phone_tv)  TextView mNamePhone_tv;                   //用户电话号码
    @Bind(R.id.pt_checkout_rel_changeaddr_rel) RelativeLayout mChangeAddr_rel;        //修改地址
    @Bind(R.id.pt_checkout_user_address_tv)  TextView mNameAddress_tv;                //用户的地址
    //商品信息
    @Bind(R.id.pt_checkout_goods_image_iv) ImageView mGoodsPicture_iv;                          //商品图片
    @Bind(R.id.pt_checkout_goods_name_tv) TextView mGoodsName_tv;                               //商品名字
    @Bind(R.id.pt_checkout_goods_people_num_tv) TextView mGoodsRroupNum_tv;                     //几人拼单
    @Bind(R.id.pt_checkout_goods_price_tv) TextView mGoodsEumePrice_tv;                         //单价
    @Bind(R.id.pt_checkout_change_goods_number_xian_line) LinearLayout mChangeGoodsNumber_xian_line;                       //修改商品线
    @Bind(R.id.pt_checkout_change_goods_number_line) LinearLayout mChangeGoodsNumber_line;                       //修改商品
    @Bind(R.id.pt_checkout_reduce_goods_number_iv)  ImageView mReduceGoodsNumber_tv;            //减
    @Bind(R.id.pt_checkout_add_goods_number_iv)   ImageView mAddGoodsNumber_tv;                 //加
    @Bind(R.id.pt_checkout_show_goods_number_tv)   TextView mShowGoodsNumber_tv;                //商品数量
    @Bind(R.id.pt_checkout_inventory_nervous_tv) TextView mInventoryNervous_tv;                 //商品不足文案
    @Bind(R.id.pt_checkout_tranlate_message_tv)  TextView mTranlateCartTitle_tv;                             //配送时间
    @Bind(R.id.pt_checkout_tranlate_change_message_line)  LinearLayout mTranlateCartChangeTitle_line;  //配送时间修改按钮
    @Bind(R.id.pt_checkout_tranlate_change_message_tv)  TextView mTranlateCartChangeTitle_tv;    //配送时间点击修改文案
    //优惠方式
    @Bind(R.id.pt_checkout_discount_coupon_rel)  RelativeLayout mDiscountCoupon_rel;      //抵用券
    @Bind(R.id.pt_checkout_discount_coupon_tv) TextView mDiscountCoupon_tv;               //优惠卷文案
    @Bind(R.id.pt_checkout_discount_nouse_coupon_tv) TextView mDiscountNoUseCoupon_tv;    //不使用优惠券

    //支付方式
    @Bind(R.id.checkout_remain_line)   RelativeLayout mRemain_checked_line;               //余额
    @Bind(R.id.checkout_remain_money_tv)   TextView mRemain_Money_tv;                    //余额的钱
    @Bind(R.id.checkout_remain_check_iv)   ImageView mRemain_checked_iv;                 //余额选中按钮
    @Bind(R.id.pt_checkout_remain_favour_label_tv)   TextView mRemain_Favour_label_tv;   //余额优惠标签
    @Bind(R.id.checkout_remain_nobalance_line)   LinearLayout mRemain_checked_noBalance_line;  //余额钱为0时显示去充值的界面
    @Bind(R.id.checkout_balance_ll)   LinearLayout checkout_balance_ll;  //余额钱为0时显示去充值的界面
    @Bind(R.id.checkout_remain_check_tv)   TextView mRemain_checked_tv;                  //余额选中抵用的钱
    @Bind(R.id.pt_checkout_wechat_line)   RelativeLayout mWecha_checked_line;            //微信
    @Bind(R.id.pt_checkout_wecha_check_iv)   ImageView mWecha_checked_iv;                //微信选中按钮
    @Bind(R.id.pt_checkout_cmb_bank_line)   RelativeLayout mCmbBank_checked_line;            //招商银行支付
    @Bind(R.id.pt_checkout_cmb_bank_check_iv)   ImageView mCmbBank_checked_iv;                //招商银行选中按钮
    @Bind(R.id.pt_checkout_cmb_bank_favour_label_tv)   TextView mCmbBank_Favour_label_tv;                //招商银行优惠标签
    @Bind(R.id.pt_checkout_alipay_line)   RelativeLayout mAlipay_checked_line;           //支付宝
    @Bind(R.id.pt_checkout_alipay_check_iv)   ImageView mAlipay_checked_iv;              //支付宝选中按钮
    @Bind(R.id.pt_checkout_alipay_default_tuijian_label_iv)   ImageView mAlipay_Tuijian_iv;              //支付宝推荐标签
    @Bind(R.id.pt_checkout_leave_message_line) LinearLayout mLeaveMessage_line;           //留言板
    @Bind(R.id.pt_checkout_leave_message_tv) TextView mLeaveMessage_tv;                   //留言板文案
    /**
     * Step indicator. initView sets it to step 2, and fillCheckoutView hides it for ONEKEY
     * purchases.
     */
    @Bind(R.id.pt_checkout_rule_view) PT_Rule_View mPtRuleTotalStep_view;

    //结算
    @Bind(R.id.pt_checkout_pay_money_tv) TextView mPayMoney_tv;                        //结算的钱
    @Bind(R.id.pt_checkout_pay_btn) Button mCheckOut_btn;                              //结算按钮

    /**
     * Created in initView with 6000 ms, so clicks stay blocked for at most six seconds after a pay
     * attempt unless the page is destroyed first.
     */
    private ClickLockTimer clickLockTimer;        //支付后锁定点击的倒计时
    private EventBus eventBus;
    /**
     * While false, selectPayType accepts a cash method even with useBalance on, because part of
     * the amount is still owed.
     */
    private boolean canSwitchPayment = true;        //余额不足以全额支付时为false
    private boolean useBalance = false;            //是否使用余额
    /**
     * The code branches on these values: 0 starts WxPayTask, 1 starts AlipayHelper, 2 marks
     * balance and 3 starts CmbPayManager. updatePaymentIcons draws the same codes.
     */
    private int payType = 0;                    //支付方式

    /**
     * Working copy of checkoutData.coupon_list, rebuilt and filtered by threshold on each
     * updateCouponDiscount call. Only its size reaches the screen.
     */
    private ArrayList<CouponInfo> couponList = new ArrayList<>();
    private int goodsNumber = 1;
    private String tuanId = "", ptType = "", ptOrderId = "";     //上个页面传过来的tuanId，cartType，ptOrderId
    boolean joinGroupPending = false; //是否由结算按钮发起的请求
    private Double totalPrice = 0.0;  //最终总钱
    /**
     * -1 means no default coupon applies. 0 is set when the user returns from the coupon page with
     * no coupon. It is sent to that page as text, e.g. "-1.0".
     */
    private double couponThreshold = -1;
    /**
     * Sent to the server on every requestCheckoutPrice. It is cleared to empty when the default
     * coupon does not apply or the address changes.
     */
    private String couponId = "1";
    CheckoutData checkoutData = new CheckoutData();
    /**
     * Passed to the presenter on each price request and to the delivery dialog as its preselected
     * value.
     */
    String deliveryTime = "1";         //配送时间
    private double couponDiscount = 0;//默认为0
    private String leaveMessage = "";
    private PtCheckoutPresenter checkoutSubmitter;

    /**
     * Receives the results of the checkout request and of every payment task started in
     * submitOrder. CheckoutHandler is handed this activity.
     */
    private Handler handler = new CheckoutHandler(this);

    /**
     * 打开拼团结算页
     */
    public static void start(Context context, String tuanId, String cartType, String ptOrderId,
                             CheckoutData checkoutData, int goodsBuyNumber) {
        // Does nothing when tuanId or cartType is empty. checkoutData must be non-null, because
        // its pt_type is read to pick the cart type: for ONEKEY the extra becomes SINGLE, whatever
        // cartType was passed.
        LogUtils.log("tuan_id=" + tuanId + "; cart_type=" + cartType + "; pt_order_id=" + ptOrderId);
        if (TextUtils.isEmpty(tuanId) || TextUtils.isEmpty(cartType)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TUAN_ID, tuanId);
        if ("ONEKEY".equals(checkoutData.pt_type)) {   //如果是一键买，要传SINGLE，不传ONEKEY
            bundle.putString(KEY_CART_TYPE, "SINGLE");
        } else {
            bundle.putString(KEY_CART_TYPE, cartType);
        }
        bundle.putString(KEY_PT_ORDER_ID, ptOrderId);
        bundle.putSerializable(KEY_ORDER_CHECKOUT_DATA, checkoutData);
        bundle.putInt(KEY_GOODS_NUMBER, goodsBuyNumber);
        NavigationUtils.startActivity(context, PinTuanCheckoutActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_layout_ptcheckout);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        eventBus = EventBus.getDefault();
        // The guard keeps a second register call on the same instance from being made.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Order matters: initView sets the globals and the timer, initData reads the intent and
        // fills the views, and only then setListener makes the views clickable.
        initView();
        initData();
        setListener();
        TrackingManager.reportEvent(TrackingConstants.PT_CATEGORY, TrackingConstants.PT_CHECKOUT_PAGE);
    }

    @Override
    public void initView() {
        // onRestart checks checkoutPageAlive. isAddressChanged starts false, so only an address
        // change made after this page opened triggers refreshAfterAddressChange's reload.
        Global.checkoutPageAlive = true;
        Global.isAddressChanged = false;
        // 6000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish matters.
        clickLockTimer = new ClickLockTimer(6000, 1000);
        mPtRuleTotalStep_view.set_pt_rule_progress(2);                    //更改当前进度条
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        tuanId = intent.getStringExtra(KEY_TUAN_ID);
        ptType = intent.getStringExtra(KEY_CART_TYPE);
        ptOrderId = intent.getStringExtra(KEY_PT_ORDER_ID);
        checkoutData = (CheckoutData) intent.getSerializableExtra(KEY_ORDER_CHECKOUT_DATA);
        // Falls back to 1 when the extra is missing.
        goodsNumber = intent.getIntExtra(KEY_GOODS_NUMBER, 1);
        mShowGoodsNumber_tv.setText(goodsNumber + "");
        //设置结算按钮的文字
        if (!"TUAN".equals(ptType)) {
            mCheckOut_btn.setText("去支付");
        }
        if (!TextUtils.isEmpty(ptOrderId)) {
            mCheckOut_btn.setText("去支付,加入拼团");
        }
        // Must run before fillCheckoutView, since updatePaymentMethod there reads payType.
        updateCmbBankVisibility();
        fillCheckoutView();
    }

    /**
     * 根据配置设置招商银行支付的可见性
     */
    private void updateCmbBankVisibility() {
        // Starts from the saved choice. Example: a saved 2 becomes 1. A saved 3 with cmb_flag off
        // becomes 1, and 1 is saved back, so later loads start from 1 too.
        payType = AppSettings.getPayType(this);
        if (payType == 2) {// 保存的支付方式可能是余额支付(2)
            payType = 1;   // 改为默认的支付宝支付
        }

        if (Global.getAppConfig().cmb_flag) {
            mCmbBank_checked_line.setVisibility(View.VISIBLE);
            // The favour label appears only when cmb_title is non-empty.
            if (TextUtils.isEmpty(Global.getAppConfig().cmb_title)) {
                mCmbBank_Favour_label_tv.setVisibility(View.GONE);
            } else {
                mCmbBank_Favour_label_tv.setVisibility(View.VISIBLE);
                mCmbBank_Favour_label_tv.setText(Global.getAppConfig().cmb_title);
            }
        } else {
            mCmbBank_checked_line.setVisibility(View.GONE);
            if (payType == 3) {
                payType = 1;
                AppSettings.savePayType(this, payType);
            }
        }

    }

    /**
     * 当前为余额支付时，恢复保存的支付方式
     */
    private void refreshPayType() {
        // Only a balance selection (2) is replaced with the saved method; a cash method the user
        // picked stays.
        if (payType == 2) {//2代表余额支付
            payType = AppSettings.getPayType(this);
        }
    }

    /**
     * 填充页面UI
     */
    final void fillCheckoutView() {
        // The change-address row is shown even when checkoutData is null, which returns before
        // anything else is filled.
        mChangeAddr_rel.setVisibility(View.VISIBLE);        //收货地址一直显示
        if (checkoutData == null) {        //如果checkoutData为空的处理
            return;
        }
        //配送地址
        if (Global.getLocationData() != null) {
            mName_tv.setText(Global.getLocationData().name);
            mNamePhone_tv.setText(Global.getLocationData().tel);
            mNameAddress_tv.setText(Global.getLocationData().detail_addr2);
            if (TextUtils.isEmpty(Global.getLocationData().addr_type)) {
                mAddrlabel_tv.setVisibility(View.GONE);
            } else {
                // The label shows only when addr_type is set and PoiFilterUtils maps it to
                // non-empty text. lookupAddress runs twice, once for the test and once for the
                // text.
                if (TextUtils.isEmpty(PoiFilterUtils.lookupAddress(Global.getLocationData().addr_type))) {
                    mAddrlabel_tv.setVisibility(View.GONE);
                } else {
                    mAddrlabel_tv.setVisibility(View.VISIBLE);
                    mAddrlabel_tv.setText(PoiFilterUtils.lookupAddress(Global.getLocationData().addr_type));
                }
            }
        } else {   //无收货地址     addr_status=0 时提示新增地址
            mAddNameAndTel_line.setVisibility(View.GONE);
            mNoAddNameAndTel_tv.setVisibility(View.VISIBLE);
            if (checkoutData.addr_status == 0) {
                mNoAddNameAndTel_tv.setText("新增收货地址");
            } else {
                mNoAddNameAndTel_tv.setText("选择收货地址");
            }
            mAddrlabel_tv.setVisibility(View.GONE);  //地址类型

        }
        //支付宝推荐标签
        if ("1".equals(Global.getAppConfig().alipay_flag)) {
            mAlipay_Tuijian_iv.setVisibility(View.VISIBLE);
        } else {
            mAlipay_Tuijian_iv.setVisibility(View.GONE);
        }
        //余额剩余
        mRemain_Money_tv.setText("(剩余¥" + checkoutData.credit + ")");
        mRemain_checked_tv.setText(checkoutData.use_credit + "");
        if (checkoutData.isAccTip == 1) {
            mRemain_Favour_label_tv.setText(checkoutData.accTip);
            mRemain_Favour_label_tv.setVisibility(View.VISIBLE);
        } else {
            mRemain_Favour_label_tv.setVisibility(View.GONE);
        }
        if (Double.parseDouble(checkoutData.credit) > 0) {
            mRemain_checked_iv.setVisibility(View.VISIBLE);
            mRemain_checked_noBalance_line.setVisibility(View.GONE);
        } else {
            mRemain_checked_iv.setVisibility(View.GONE);
            mRemain_checked_noBalance_line.setVisibility(View.VISIBLE);
        }
        //结算值
        mPayMoney_tv.setText(checkoutData.due);
        //商品
        List<CartItem> cart = checkoutData.cart;
        if (cart.get(0).image != null && cart.get(0).image.size() > 1) {      //取第二张图片
            ImageLoaderUtil.displayImage(cart.get(0).image.get(1),
                    mGoodsPicture_iv, R.drawable.default_goods_img_pintuan_detail);
        }
        mGoodsName_tv.setText(cart.get(0).title1);
        mGoodsRroupNum_tv.setText(cart.get(0).type);
        mGoodsEumePrice_tv.setText(checkoutData.sin_price);
        //如果是一键买，则不需要3步流程图及几个拼团的文字说明，并且结算按钮文本应该是“去支付”
        if ("ONEKEY".equals(checkoutData.pt_type)) {
            mGoodsRroupNum_tv.setVisibility(View.INVISIBLE);
            mPtRuleTotalStep_view.setVisibility(View.GONE);
            mCheckOut_btn.setText("去支付");
        }
        //配送时间
        if ("1".equals(Global.getAppConfig().show_weekend_delivery)) {
            mTranlateCartChangeTitle_line.setVisibility(View.VISIBLE);   //可修改
            mTranlateCartTitle_tv.setVisibility(View.GONE);
        } else {
            mTranlateCartChangeTitle_line.setVisibility(View.GONE);
            mTranlateCartTitle_tv.setVisibility(View.VISIBLE);
        }
        mTranlateCartTitle_tv.setText(checkoutData.cart_title);  //时间
        //优惠券
        updateCouponDiscount(checkoutData.total);
        updateCouponView();
        //支付方式
        updatePaymentMethod();
        //商品数量
        updateGoodsNumberView();
    }

    /**
     * 更新优惠券：不能使用时显示不可用文案
     */
    private void updateCouponView() {
        // can_use_coupon "0" disables clicks on the coupon row. Any other value re-registers this
        // activity as the row's listener, which setListener does not do for this row.
        if ("0".equals(checkoutData.can_use_coupon)) {   //不能使用优惠卷
            mDiscountNoUseCoupon_tv.setVisibility(View.VISIBLE);
            mDiscountCoupon_tv.setVisibility(View.GONE);
            mDiscountCoupon_rel.setClickable(false);
            mDiscountNoUseCoupon_tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text2));
        } else {
            mDiscountNoUseCoupon_tv.setVisibility(View.GONE);
            mDiscountCoupon_tv.setVisibility(View.VISIBLE);
            mDiscountCoupon_rel.setClickable(true);
            mDiscountCoupon_rel.setOnClickListener(this);
            mDiscountNoUseCoupon_tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_color));
        }
    }

    /**
     * 根据结算的总money>0，显示支付方式
     */
    private void updatePaymentMethod() {
        // Example: due "12.00" with use_credit "5.00" means the balance covers part, so balance
        // stays checked and canSwitchPayment false lets the user pick a cash method. A due of "0"
        // selects balance (2) outright.
        if (Double.parseDouble(checkoutData.due) > 0) {  // 还需现金支付
            refreshPayType();
            updatePaymentIcons();
            if (Double.parseDouble(checkoutData.use_credit) > 0) {  //已使用部分余额
                canSwitchPayment = false;
                useBalance = true;
                mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance);
            } else {   //未使用余额
                canSwitchPayment = true;
                useBalance = false;
                mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance_default);
            }
        } else {                               //支付金额为0元，全余额支付
            canSwitchPayment = true;
            useBalance = true;
            payType = 2;
            updatePaymentIcons();

        }
    }

    /**
     * 余额计算和显示
     */
    private void applyBalanceDisplay(String fallbackText) {
        String credit = checkoutData.credit;
        double diff = totalPrice - Double.parseDouble(credit);      //总价与余额的差额
        if (diff > 0) {      //余额不够支付全部
            mRemain_checked_tv.setText(credit);
            mPayMoney_tv.setText("" + CommonUtils.formatNumber("" + diff));
            canSwitchPayment = false;
            refreshPayType();
            updatePaymentIcons();
        } else {                         //余额可以支付全部
            mRemain_checked_tv.setText(fallbackText);
            mPayMoney_tv.setText(0.0 + "");
            canSwitchPayment = true;
            useBalance = true;
            payType = 2;    // 2表示 余额支付
            updatePaymentIcons();
        }
    }

    /**
     * Only payType 2 touches the balance icon; it greys out all three cash methods. Codes 0, 1 and
     * 3 mark one cash method and reset the other two. Any other code leaves the icons unchanged.
     */
    public void updatePaymentIcons() {
        if (payType == 0) {
            mWecha_checked_iv.setImageResource(R.drawable.checkout_payment_chose);
            mAlipay_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
            mCmbBank_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
        } else if (payType == 1) {
            mWecha_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
            mAlipay_checked_iv.setImageResource(R.drawable.checkout_payment_chose);
            mCmbBank_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
        } else if (payType == 2) {
            mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance);
            mWecha_checked_iv.setImageResource(R.drawable.checkout_payment_chose_no_check);
            mAlipay_checked_iv.setImageResource(R.drawable.checkout_payment_chose_no_check);
            mCmbBank_checked_iv.setImageResource(R.drawable.checkout_payment_chose_no_check);
        } else if (payType == 3) {
            mWecha_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
            mAlipay_checked_iv.setImageResource(R.drawable.checkout_payment_chose_default);
            mCmbBank_checked_iv.setImageResource(R.drawable.checkout_payment_chose);
        }
    }

    /**
     * 更新商品数量数据
     */
    private void updateGoodsNumberView() {
        //商品紧张
        if (checkoutData.inventory < 10) {
            mInventoryNervous_tv.setVisibility(View.VISIBLE);
        } else {
            mInventoryNervous_tv.setVisibility(View.GONE);
        }
        // true when one more unit is allowed, and buy_limit 0 means only inventory limits.
        // Example: buy_limit 3, inventory 10, goodsNumber 3 gives false; buy_limit 0, inventory 5,
        // goodsNumber 2 gives true. This mirrors the increase test in changeGoodsNumber, so the
        // two must change together.
        boolean usePlusBackground = false;
        if (checkoutData.buy_limit == 0) {
            if (goodsNumber < checkoutData.inventory) {
                usePlusBackground = true;
            }
        } else {
            if (goodsNumber < checkoutData.buy_limit && goodsNumber < checkoutData.inventory) {
                usePlusBackground = true;
            }
        }
        if (usePlusBackground) {
            mAddGoodsNumber_tv.setBackgroundResource(R.drawable.pt_add_number_iv_bg);
        } else {
            mAddGoodsNumber_tv.setBackgroundResource(R.drawable.pt_add_number_iv_normal_bg);
        }
        // When the count is fixed at 1, the whole quantity row and its divider are hidden.
        if (!usePlusBackground && goodsNumber == 1) {    //不能增加且数量为1时，隐藏数量修改栏
            mChangeGoodsNumber_line.setVisibility(View.GONE);
            mChangeGoodsNumber_xian_line.setVisibility(View.GONE);
        } else {
            mChangeGoodsNumber_line.setVisibility(View.VISIBLE);
            mChangeGoodsNumber_xian_line.setVisibility(View.VISIBLE);
        }
        if (goodsNumber > 1) {
            mReduceGoodsNumber_tv.setBackgroundResource(R.drawable.pt_reduce_number_iv_bg);
        } else {
            mReduceGoodsNumber_tv.setBackgroundResource(R.drawable.pt_reduce_number_iv_normal_bg);
        }
    }

    /**
     * 更新优惠卷display数据
     */
    private void updateCouponDiscount(String total) {
        // An empty total leaves all coupon state untouched.
        if (!TextUtils.isEmpty(total)) {
            couponList.clear();
            couponList.addAll(checkoutData.coupon_list);
            //有默认优惠券时记录其id和门槛
            if (checkoutData.coupon != null && checkoutData.coupon.coupon_id != null) {
                couponId = checkoutData.coupon.coupon_id;
                couponThreshold = Double.parseDouble(checkoutData.coupon.threshold);
            }
            double currentTotal = Double.parseDouble(total);
            filterCouponsByTotal(currentTotal);
            if (couponList != null && couponList.size() > 0) {
                // The discount comes from checkoutData.coupon_disc for the default coupon, not
                // from any entry in couponList.
                couponDiscount = Double.parseDouble(checkoutData.coupon_disc);
                //设置默认优惠券值
                mDiscountCoupon_tv.setText("-¥" + couponDiscount);
                // Example: threshold 20, discount 5, total 25 subtracts 5 from totalPrice. With
                // total 15 the test fails, so the default coupon is dropped and the count of
                // remaining usable coupons is shown. With threshold -1 the count is shown and
                // nothing is subtracted.
                if (couponDiscount > 0 && currentTotal >= couponThreshold) {   //两个条件 1.默认优惠卷有值且大于0    2.默认优惠卷门槛阀值小于金额，才能使用
                    if (couponThreshold < 0) {
                        mDiscountCoupon_tv.setText("有" + couponList.size() + "张可用");
                    } else {
                        mDiscountCoupon_tv.setText("-¥" + couponDiscount);
                        // Changes the totalPrice field itself; calculateTotal sets that field to
                        // the undiscounted total just before calling here.
                        totalPrice = totalPrice - couponDiscount;
                    }
                } else {
                    checkoutData.coupon = null;
                    couponId = "";
                    couponThreshold = -1;
                    mDiscountCoupon_tv.setText("有" + couponList.size() + "张可用");
                }
            } else {
                //没有可用抵用券
                mDiscountCoupon_tv.setText("有0张可用");
            }
        }
    }

    /**
     * 过滤掉门槛高于当前金额的优惠券
     *
     * @param currentPrice 当前金额
     */
    private void filterCouponsByTotal(double currentPrice) {

        // Walks backwards so that remove(i) does not shift entries still to be checked. Example: a
        // threshold of "30" against price 25 is removed.
        for (int i = couponList.size() - 1; i >= 0; i--) {
            if (Double.parseDouble(couponList.get(i).threshold) > currentPrice) {
                couponList.remove(i);
            }
        }
    }

    @Override
    public void setListener() {
        // The coupon row is missing from this list; updateCouponView registers it only when
        // coupons can be used.
        mBack_iv.setOnClickListener(this);               //返回按钮
        mChangeAddr_rel.setOnClickListener(this);        //修改地址
        mTranlateCartChangeTitle_line.setOnClickListener(this);   //修改配送时间
        mReduceGoodsNumber_tv.setOnClickListener(this);        //减商品数量
        mAddGoodsNumber_tv.setOnClickListener(this);           //加商品数量
        mWecha_checked_line.setOnClickListener(this);           //微信支付
        mCmbBank_checked_line.setOnClickListener(this);           //招商银行支付
        mAlipay_checked_line.setOnClickListener(this);           //支付宝支付
        mCheckOut_btn.setOnClickListener(this);                //结算按钮
        mRemain_checked_line.setOnClickListener(this);          //余额支付
        mLeaveMessage_line.setOnClickListener(this);         //留言板
        checkout_balance_ll.setOnClickListener(this);       //余额为0，点击跳到充值页

    }

    @Override
    public void onClick(View v) {
        // Each exit path must call onClickEventExit, including the early return in the balance
        // case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // While Global.isClickEnabled is false after a pay attempt, every click is ignored.
        if (Global.isClickEnabled) {

            switch (v.getId()) {
                case R.id.pt_checkout_back_iv:      //返回按钮
                    finish();
                    break;
                case R.id.pt_checkout_rel_changeaddr_rel:
                    TCAgent.onEvent(mContext, "点击拼团结算页修改地址");
                    openAddressPage();
                    break;
                case R.id.pt_checkout_add_goods_number_iv: //商品数量 + 按钮
                    changeGoodsNumber(true);
                    break;
                case R.id.pt_checkout_reduce_goods_number_iv: //商品数量 - 按钮
                    changeGoodsNumber(false);
                    break;
                case R.id.pt_checkout_tranlate_change_message_line:         //修改配送时间
                    TCAgent.onEvent(mContext, "选择配送时间");
                    showDeliveryTimeDialog();
                    break;
                case R.id.pt_checkout_discount_coupon_rel:  //选择抵用券
                    TCAgent.onEvent(mContext, "点击结算页抵用券按钮");
                    LogUtils.log("---checkCoupon_coupon_Id---" + couponId);
                    // Request code 126 matches the coupon branch of onActivityResult.
                    CheckoutCouponActivity.startForPtCheckout(mContext, checkoutData, tuanId, ptType, ptOrderId,
                            goodsNumber, couponId, couponThreshold + "",deliveryTime, 126);
                    break;
                case R.id.checkout_remain_line:  //余额支付：无余额跳转充值页
                    LogUtils.log("---credit--"+checkoutData);
                    LogUtils.log("---credit--"+checkoutData.credit);
                    // A credit of 0 or below opens recharge instead of toggling the balance.
                    if (Double.parseDouble(checkoutData.credit) <= 0){       //用户无余额，点击跳转到充值页面
                        openBalanceRecharge();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // The toggle only sets the icon here. payType moves to 2 only when
                    // canSwitchPayment is true, and requestCheckoutPrice sends the new useBalance
                    // so the server recomputes due and use_credit.
                    useBalance = !useBalance;
                    if (useBalance) {                    //使用余额
                        mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance);
                        if (canSwitchPayment) {
                            selectPayType(2);
                        }
                    } else {                               //放弃余额
                        mRemain_checked_iv.setImageResource(R.drawable.checkout_payment_chose_balance_default);
                    }
                    requestCheckoutPrice();
                    break;

                case R.id.pt_checkout_alipay_line:          //支付宝支付
                    selectPayType(1);
                    break;
                case R.id.pt_checkout_wechat_line:        //微信支付方式
                    selectPayType(0);
                    break;

                case R.id.pt_checkout_cmb_bank_line:        //招商银行支付方式
                    selectPayType(3);
                    break;
                case R.id.checkout_balance_ll:  //余额为0，点击跳到充值页
                    openBalanceRecharge();
                    break;
                case R.id.pt_checkout_leave_message_line:  //留言板输入
                    // Request code 125 matches the note branch of onActivityResult, which writes
                    // the text back.
                    Pt_OrderNoteActivity.start(mContext, mLeaveMessage_tv.getText().toString(), 125);     //回传数据
                    break;
                case R.id.pt_checkout_pay_btn:   //结算按钮
                    // Needs a stored location with an id. Rather than paying here, it sets
                    // joinGroupPending and requests the price again; the coupon and address paths
                    // clear that flag.
                    if (null != Global.getLocationData() && null != Global.getLocationData().id) {
                        joinGroupPending = true;
                        requestCheckoutPrice();
                        TrackingManager.reportEvent(TrackingConstants.PT_CATEGORY, TrackingConstants.PT_CHECKOUT_PAGE, TrackingConstants.PAY_BUTTON);
                    } else {
                        CommonUtils.showToast(mContext, "请选择收货地址");
                    }
                    break;

            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Request code 128 matches the recharge branch of onActivityResult.
     */
    private void openBalanceRecharge() {
        TrackingManager.reportEvent(TrackingConstants.PT_CATEGORY, TrackingConstants.PT_CHECKOUT_PAGE, TrackingConstants.RECHARGE_PAGE_BUTTON);
        BalanceMoneyActivity.start(mContext, true, 128);
    }

    private void selectPayType(int payType1) {
        // Ignored only when balance is on and covers the whole amount (canSwitchPayment true).
        // Example: useBalance true with canSwitchPayment false still lets the user pick method 1
        // for the remainder.
        if (!useBalance || !canSwitchPayment) {
            this.payType = payType1;
            updatePaymentIcons();
        }
    }

    /**
     * 改变商品数量
     *
     * @param increase 是否增加
     */
    private void changeGoodsNumber(boolean increase) {
        // Increase obeys the same limits as updateGoodsNumberView; decrease never goes below 1.
        // Taps at a limit change nothing but still refresh the views.
        if (increase) {
            //不限购时只受库存限制
            if (checkoutData.buy_limit == 0) {
                if (goodsNumber < checkoutData.inventory) {
                    goodsNumber++;
                }
            } else {
                if (goodsNumber < checkoutData.buy_limit && goodsNumber < checkoutData.inventory) {
                    goodsNumber++;
                }
            }
        } else {
            if (goodsNumber > 1) {
                goodsNumber--;
            }
        }

        mShowGoodsNumber_tv.setText("" + goodsNumber);

        // fallbackText is the total after any default coupon is taken off, ready to show as the
        // amount to pay.
        String fallbackText = calculateTotal();   //重新计算总钱数
        LogUtils.log("-----" + useBalance);
        // With balance on, the pay line shows what remains after credit; otherwise it shows the
        // full total.
        if (useBalance) {
            applyBalanceDisplay(fallbackText);
        } else {
            mPayMoney_tv.setText(fallbackText);     //得出总钱数
        }
        updateGoodsNumberView();
    }

    /**
     * 计算总钱数
     */
    private String calculateTotal() {
        // Example: goodsNumber 3 and sin_price "9.9" give about 29.7. updateCouponDiscount may
        // then subtract the default coupon, and the returned text reflects that, floored at "0.0".
        totalPrice = 1.0 * goodsNumber * Double.parseDouble(checkoutData.sin_price);
        updateCouponDiscount(totalPrice + "");
        return totalPrice < 0 ? "0.0" : CommonUtils.formatDouble(totalPrice);
    }

    /**
     * 结算
     */
    final void submitOrder() {
        // Without a due value nothing is paid and the click lock is not set.
        if (checkoutData == null || TextUtils.isEmpty(checkoutData.due)) {
            TCAgent.onEvent(mContext, "异常——拼团结算页due=null");
            CommonUtils.showToast(mContext, "数据有误，请退出重试");
            return;
        }
        leaveMessage = mLeaveMessage_tv.getText().toString();
        String realPay = checkoutData.due;    // 最终要支付的金额
        double doublePay = Double.parseDouble(realPay);  //转化成double
        // Clicks and the back key stay blocked from here until ClickLockTimer finishes six seconds
        // later or onDestroy runs. The lock is set before any pay task starts.
        Global.isClickEnabled = false;
        if (clickLockTimer != null) {
            clickLockTimer.start();
        }
        showLoading();
        // A due of 0 or below always takes the balance path, whatever payType is.
        if (doublePay <= 0) {              // 余额付全款
            TCAgent.onEvent(mContext, "点击拼团结算余额支付");
            new BalancePayView(mContext)
                    .startPay("", realPay, leaveMessage, handler, PAY_REQUEST_CODE, null, checkoutData.use_credit, checkoutData.order_type);
        } else {
            if (payType == 0) {// 微信支付
                TCAgent.onEvent(mContext, "点击拼团结算微信支付");
                // Saving the method lets updateCmbBankVisibility start from it on the next
                // checkout. Only methods 0 and 1 are saved here.
                AppSettings.savePayType(this, payType);
                // Both amounts pass through CommonUtils.toWxAmount before reaching WxPayTask; the
                // other pay calls get the raw strings.
                new WxPayTask(mContext, requestQueue)
                        .startPay("", "" + CommonUtils.toWxAmount(realPay), leaveMessage,
                                handler, PAY_REQUEST_CODE, null, "" + CommonUtils.toWxAmount(checkoutData.use_credit), checkoutData.order_type);

            } else if (payType == 1) {// 支付宝支付
                TCAgent.onEvent(mContext, "点击拼团结算支付宝支付");
                AppSettings.savePayType(this, payType);
                new AlipayHelper(mContext).payOrderWithCallback(realPay, leaveMessage, handler, PAY_REQUEST_CODE,
                        null, checkoutData.use_credit, checkoutData.order_type);

            } else if (payType == 3) {//招商银行支付
                TCAgent.onEvent(mContext, "点击拼团结算招商银行支付");
                payWithCmb();
            }
        }
    }

    /**
     * 用招商关联支付方式，提交订单
     */
    private void payWithCmb() {
        // CmbPayCallback gets both this activity and the manager, so the callback can reach them
        // after payment.
        CmbPayManager cmbPay = new CmbPayManager(mContext);
        cmbPay.setListener(new CmbPayCallback(this, cmbPay));
        cmbPay.startPayWithOrder(new PayOrderRequest("", checkoutData.due + "",
                leaveMessage, "", checkoutData.use_credit + "", checkoutData.order_type));
    }

    /**
     * 打开修改地址页面
     */
    private void openAddressPage() {
        // Builds the current address from Global fields and carries the group ids. addr_status 0
        // opens AddressAddActivity with status 19; other values open AddressManagerActivity with
        // 6.
        Bundle bundle = new Bundle();
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.city = Global.locCity;
        addressInfo.title = Global.cityName;
        addressInfo.addr = "";
        addressInfo.detail = Global.addressName;
        addressInfo.loc = Global.detailAddress;
        bundle.putSerializable("AddressManagerActivity_addr_key", addressInfo);
        bundle.putSerializable("tuan_id", tuanId);
        bundle.putString("pt_order_type", ptType);
        bundle.putString("pt_order_id", ptOrderId);
        if (checkoutData.addr_status == 0) {                                 //addr_status = 0 ，跳转到新增地址
            bundle.putInt("address_status_key", 19);
            NavigationUtils.startActivity(mContext, AddressAddActivity.class, bundle);
        } else {                                                            //否则跳转到收货地址管理
            bundle.putInt("address_status_key", 6);
            openActivity(AddressManagerActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the branches below expect a non-null data intent.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 126:  //优惠券返回码
                // An empty or "0" coupon_Id means no coupon, so the threshold becomes 0. The
                // returned pt_checkout_bean replaces checkoutData before the new price request.
                couponId = data.getStringExtra("coupon_Id");
                if (!TextUtils.isEmpty(couponId) && !TextUtils.equals("0", couponId)) {
                    mDiscountCoupon_tv.setText("-" + data.getStringExtra("cash_money"));
                    couponThreshold = Double.parseDouble(data.getStringExtra("threshold"));

                } else {
                    mDiscountCoupon_tv.setText("不使用抵用券");
                    couponThreshold = 0;
                }
                joinGroupPending = false;
                checkoutData = (CheckoutData) data.getSerializableExtra("pt_checkout_bean");
                requestCheckoutPrice();
                break;
            case 128:     //充值返回
                LogUtils.log("pt充值回来了");
                // After a recharge, balance is switched on and checkoutPageAlive is set again
                // before the price request.
                useBalance = true;
                Global.checkoutPageAlive = true;
                requestCheckoutPrice();
                break;

            case 125:     //留言板返回
                mLeaveMessage_tv.setText(data.getStringExtra("leaveMessage"));
                break;
        }
    }

    /**
     * 重新请求结算信息
     */
    private void requestCheckoutPrice() {
        // Without a region id nothing is sent and the user is asked to pick an address.
        String regionData = Global.getRegionId();
        if (TextUtils.isEmpty(regionData)) {
            LogUtils.log("regionData或addr为空");
            CommonUtils.showToast(mContext, "请重选配送地址");
            return;
        }
        String useBalance1 = useBalance ? "1" : "0";
        // A new presenter is made on every call and replaces the field; onDestroy cancels only the
        // one stored last.
        checkoutSubmitter = new PtCheckoutPresenter(mContext, handler);
        // Sends an empty address id when no location is stored.
        String addr = Global.getLocationData() != null ? Global.getLocationData().id : "";
        checkoutSubmitter.setParamsAndCheckout(deliveryTime, regionData, addr, ptType, tuanId,
                couponId, ptOrderId, goodsNumber + "", true, useBalance1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, including back, while the click lock is on.
        if (!Global.isClickEnabled){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When Global.checkoutPageAlive has been cleared while the page was stopped, the page
        // closes instead of refreshing.
        if (!Global.checkoutPageAlive) {
            finish();
        } else {
            refreshAfterAddressChange();
        }
    }

    /**
     * Address updates posted on the bus take the same refresh path as onRestart.
     */
    @Subscribe
    public void onEventMainThread(EmptyModelD event) {  //刷新收货地址展示
        refreshAfterAddressChange();
    }

    /**
     * 更新地址后，刷新相关数据
     */
    private void refreshAfterAddressChange() {
        // The flag is cleared first, so onRestart and the bus event do not both reload for one
        // change. With no address, only the placeholder is shown and no request goes out. With an
        // address, coupon state is reset before asking the server again.
        if (Global.isAddressChanged) {   //修改了地址
            Global.isAddressChanged = false;
            if (Global.getLocationData() == null) {       // 没有地址

                mName_tv.setText("");
                mNamePhone_tv.setText("");
                mNameAddress_tv.setText("");
                mAddNameAndTel_line.setVisibility(View.GONE);
                mNoAddNameAndTel_tv.setVisibility(View.VISIBLE);
                mAddrlabel_tv.setText("");
                mAddrlabel_tv.setVisibility(View.GONE);
                if (checkoutData.addr_status == 0) {
                    mNoAddNameAndTel_tv.setText("新增收货地址");
                } else {
                    mNoAddNameAndTel_tv.setText("选择收货地址");
                }
            } else {
                mName_tv.setText(Global.getLocationData().name);
                mNamePhone_tv.setText(Global.getLocationData().tel);
                mNameAddress_tv.setText(Global.getLocationData().detail_addr2);
                mAddNameAndTel_line.setVisibility(View.VISIBLE);
                mNoAddNameAndTel_tv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(Global.getLocationData().addr_type)) {
                    mAddrlabel_tv.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(PoiFilterUtils.lookupAddress(Global.getLocationData().addr_type))) {
                        mAddrlabel_tv.setVisibility(View.GONE);
                    } else {
                        mAddrlabel_tv.setVisibility(View.VISIBLE);
                        mAddrlabel_tv.setText(PoiFilterUtils.lookupAddress(Global.getLocationData().addr_type));
                    }
                }
                couponId = "";  //重置优惠券ID
                couponThreshold = -1;    // 重置门槛
                joinGroupPending = false; // 提交订单标记复位
                requestCheckoutPrice();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clicks are re-enabled only when the timer exists; then the last request is cancelled and
        // the bus listener removed.
        if (clickLockTimer != null) {
            clickLockTimer.cancel();
            Global.isClickEnabled = true;
        }
        clickLockTimer = null;
        if (checkoutSubmitter != null)
            checkoutSubmitter.cancelRequests();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /*****************************************以下是配送时间选择*******************************************/

    Dialog deliveryTimeDialog;  //配送时间

    /**
     * 显示配送时间选择框
     */
    private void showDeliveryTimeDialog() {
        //更改配送时间
        deliveryTimeDialog = new DeliveryTimeDialog(this,
                new CheckoutDialogListener(this),deliveryTime); //初始化选择好的配送时间
        // The dialog opens with deliveryTime preselected; touching outside dismisses it.
        deliveryTimeDialog.setCanceledOnTouchOutside(true);
        deliveryTimeDialog.show();
    }

    /**
     * 阻止一直点击支付按钮的倒计时
     *
     */
    class ClickLockTimer extends CountDownTimer {
        /**
         * Runs once per activity; initView creates it and submitOrder restarts it on each pay
         * attempt.
         */
        public ClickLockTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables clicks for every screen reading Global.isClickEnabled. clickLockTimer is
            // this same timer, created in initView.
            Global.isClickEnabled = true;
            clickLockTimer.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }


}
