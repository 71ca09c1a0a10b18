/*
 * Drives the order checkout screen. It shows the address, price breakdown, coupons, delivery time
 * and cart lists from a CheckoutData passed in the launching intent, lets the user pick credit,
 * WeChat or Alipay, and submits payment. Any choice that changes the price (credit toggle, coupon,
 * delivery time) calls refreshCheckout, whose response arrives in onDataLoaded and is applied to
 * the views through handler message 1014. Payment helpers report back through the same handler,
 * and AppState fields (payIdle, checkoutActive, orderId, remark, address) carry state to and from
 * other screens. After a payment result clears checkoutActive, onRestart routes to the order
 * detail screen instead of showing the checkout again.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.altelio.uboss.alipay.PayManager;
import cn.altelio.uboss.adapter.CartListAdapter;
import cn.altelio.uboss.payment.BalancePayHelper;
import cn.altelio.uboss.callback.ResponseListener;
import cn.altelio.uboss.config.AppState;
import cn.altelio.uboss.entity.ApiResponse;
import cn.altelio.uboss.entity.CartItem;
import cn.altelio.uboss.entity.CheckoutData;
import cn.altelio.uboss.entity.Coupon;
import cn.altelio.uboss.request.CheckoutRequest;
import cn.altelio.uboss.utils.AddressUtils;
import cn.altelio.uboss.utils.Logger;
import cn.altelio.uboss.utils.ToastUtils;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.wxapi.WxPayHelper;
import cn.altelio.uboss.wxapi.WxUtils;

import com.android.volley.VolleyError;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that acts as its own click listener and as the ResponseListener for checkout refresh
 * requests; its views are rebuilt from checkoutData on first bind and again on every refresh.
 */
@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class V2_CheckOutActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private ImageView backButton;
    private ScrollView scrollView;
    private LinearLayout addressLayout;
    private TextView addressEmptyText;
    private TextView receiverNameText;
    private TextView receiverPhoneText;
    private RelativeLayout addressEditLayout;
    private TextView addressDetailText;
    private TextView totalText;
    private TextView productTotalText;
    private TextView deliveryFeeText;
    private TextView deliveryFeeLabel;
    private LinearLayout firstDiscountLayout;
    private RelativeLayout couponRow;
    private TextView firstDiscountText;
    private TextView couponDiscountText;
    private TextView couponText;
    private TextView deliveryText;
    private RelativeLayout creditLayout;
    private TextView creditTitle;
    private TextView creditText;
    private ImageView creditCheckIcon;
    private TextView useCreditLabel;
    private TextView useCreditText;
    private RelativeLayout wechatLayout;
    private ImageView wechatCheckIcon;
    private RelativeLayout alipayLayout;
    private ImageView alipayCheckIcon;
    private TextView dueText;
    private TextView cartAlertText;
    private ListView cartListView;
    private CartListAdapter cartAdapter;
    private TextView cartB3AlertText;
    private ListView cartB3ListView;
    private CartListAdapter cartB3Adapter;
    private Button submitButton;
    private PayManager payManager;
    private WxPayHelper wxPayHelper;
    private BalancePayHelper balancePayHelper;
    ImageView remarkClearIcon;
    EditText remarkEdit;
    // Last refresh response; onDataLoaded stores it before posting message 1014 and the handler
    // reads its data, so it must be assigned before that message is sent.
    ApiResponse<CheckoutData> checkoutResponse;
    // Empty lists only back the adapters at construction; binding replaces them with
    // checkoutData.cart and cart_b3 themselves, so the zero-quantity removals act on those same
    // lists.
    private List<CartItem> cartItems = new ArrayList<CartItem>();
    private List<CartItem> cartB3Items = new ArrayList<CartItem>();
    private LinearLayout couponLayout;
    private LinearLayout deliveryLayout;
    // Payment method: 0 WeChat, 1 Alipay, 2 balance/credit only; submitPayment dispatches on this
    // value.
    private int payType = 1;
    private List<Coupon> coupons = new ArrayList<Coupon>();
    // True when the last bound or refreshed due amount was zero or less, meaning credit covers the
    // whole order and the WeChat and Alipay rows ignore taps while credit is on.
    private boolean fullyPaidByCredit = true;

    // Sent to the refresh request as "1" or "0"; only the credit row toggles it.
    boolean useCredit = false;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    // Replaced by the intent extra in initView and again by each successful refresh.
    CheckoutData checkoutData = new CheckoutData();

    /** 支付页面 请求码 */
    public static final int PAY_REQUEST_CODE = 0x1232;
    public static V2_CheckOutActivity instance = null;
    // Delivery option id sent on refresh; starts from the app-wide default, then follows the
    // picker result or the refreshed default_delivery_id.
    private String deliveryId = "";
    // Index of the chosen coupon, handed to the coupon chooser; reset to 0 when the chooser
    // returns no coupon.
    int couponPosition = 0;
    String couponId = ""; // 可用优惠券ID
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_checkout);
        // Order matters: initView loads checkoutData and finds the views initData fills,
        // showDefaultDelivery sets the deliveryId later refreshes send, and listeners come last so
        // restoring the saved remark in initView does not fire the text watcher.
        initView();
        initData();
        showDefaultDelivery();
        setListener();
        
    }
    

    /**
     * 展示默认的配送时间
     */
    private void showDefaultDelivery() {
        // With no delivery info loaded the id is empty, so a later refresh sends an empty delivery
        // id.
        deliveryId = (null == AppState.deliveryInfo) ? "" : AppState.deliveryInfo.default_delivery_id;
        // 根据deliveryid获取名称
        if (null != AppState.deliveryInfo && null != AppState.deliveryInfo.delivery_list) {
            int lst_size = AppState.deliveryInfo.delivery_list.size();
            // Scans every option; if several ids match, the last match's name stays on screen, and
            // if none match the text is left as the layout set it.
            for (int i = 0; i < lst_size; i++) {
                if (AppState.deliveryInfo.default_delivery_id.equals(AppState.deliveryInfo.delivery_list.get(i).id)) {
                    deliveryText.setText(AppState.deliveryInfo.delivery_list.get(i).name);
                }
            }
        }

    }



    @Override
    public void initView() {
        // Static handle set on creation. It is cleared in onDestroy unless another checkout has
        // replaced it by then.
        instance = this;
        // Marks a checkout as in progress and clears the last order id; the payment result message
        // sets checkoutActive back to false, which onRestart uses to leave for order details.
        AppState.checkoutActive = true;
        AppState.orderId="";
        // May be null if the extra is missing; initData then only logs and skips all price and
        // credit binding.
        checkoutData = (CheckoutData) getIntent().getSerializableExtra("checkCartListBack");
        payManager = PayManager.getInstance(this);
        wxPayHelper = new WxPayHelper(this, requestQueue);
        balancePayHelper = new BalancePayHelper(this);

        // A stored 2 (balance) is turned into 0 so the screen never starts with balance selected;
        // initData sets 2 itself when the due amount is zero or less.
        payType = AddressUtils.getPayType(this);
        if (payType == 2) {
            payType = 0;
        }

        backButton = (ImageView) findViewById(R.id.btn_back);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        addressLayout = (LinearLayout) findViewById(R.id.layout_receive_address);
        addressEmptyText = (TextView) findViewById(R.id.txt_address_empty);
        receiverNameText = (TextView) findViewById(R.id.txt_receiver_name);
        receiverPhoneText = (TextView) findViewById(R.id.txt_receiver_phone);
        addressEditLayout = (RelativeLayout) findViewById(R.id.layout_address_edit);
        addressDetailText = (TextView) findViewById(R.id.txt_address_detail);
        totalText = (TextView) findViewById(R.id.txt_total);
        productTotalText = (TextView) findViewById(R.id.txt_product_total);
        deliveryFeeText = (TextView) findViewById(R.id.txt_delivery_fee);
        deliveryFeeLabel = (TextView) findViewById(R.id.txt_delivery_fee_label);
        firstDiscountLayout = (LinearLayout) findViewById(R.id.layout_first_discount);
        couponRow = (RelativeLayout) findViewById(R.id.coupon_row);
        firstDiscountText = (TextView) findViewById(R.id.txt_first_discount);
        couponDiscountText = (TextView) findViewById(R.id.txt_coupon_discount);
        couponLayout = (LinearLayout) findViewById(R.id.layout_coupon);
        couponText = (TextView) findViewById(R.id.txt_coupon);
        deliveryLayout = (LinearLayout) findViewById(R.id.layout_delivery);
        deliveryText = (TextView) findViewById(R.id.txt_delivery);
        remarkClearIcon = (ImageView) findViewById(R.id.img_remark_clear);
        remarkEdit = (EditText) findViewById(R.id.edit_remark);

        creditLayout = (RelativeLayout) findViewById(R.id.layout_credit);
        creditTitle = (TextView) findViewById(R.id.txt_credit_title);
        creditText = (TextView) findViewById(R.id.txt_credit);
        creditCheckIcon = (ImageView) findViewById(R.id.img_deduction_check);
        useCreditLabel = (TextView) findViewById(R.id.txt_deduction_label);
        useCreditText = (TextView) findViewById(R.id.txt_deduction);
        wechatLayout = (RelativeLayout) findViewById(R.id.layout_wechat);
        wechatCheckIcon = (ImageView) findViewById(R.id.img_wx_check);
        alipayLayout = (RelativeLayout) findViewById(R.id.layout_alipay);
        alipayCheckIcon = (ImageView) findViewById(R.id.img_alipay_check);

        cartAlertText = (TextView) findViewById(R.id.txt_cart_alert);
        cartListView = (ListView) findViewById(R.id.listview_cart);
        cartB3AlertText = (TextView) findViewById(R.id.txt_cart_alert2);
        cartB3ListView = (ListView) findViewById(R.id.listview_cart2);
        dueText = (TextView) findViewById(R.id.txt_due);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // Adapters are built on the empty placeholder lists; bindCheckoutData swaps in the real
        // lists and re-measures the list heights.
        cartAdapter = new CartListAdapter(this, cartItems);
        cartListView.setAdapter(cartAdapter);

        ViewUtils.setListViewHeight(cartListView);

        cartB3Adapter = new CartListAdapter(this, cartB3Items);
        cartB3ListView.setAdapter(cartB3Adapter);
        ViewUtils.setListViewHeight(cartB3ListView);

        // 支付选择
        if (payType == 0) {
            creditCheckIcon.setImageResource(R.drawable.btn_check_square);
            wechatCheckIcon.setImageResource(R.drawable.pay_checked);
            alipayCheckIcon.setImageResource(R.drawable.pay_unchecked);
        } else if (payType == 1) {
            creditCheckIcon.setImageResource(R.drawable.btn_check_square);
            wechatCheckIcon.setImageResource(R.drawable.pay_unchecked);
            alipayCheckIcon.setImageResource(R.drawable.pay_checked);
        } else if (payType == 2) {
            creditCheckIcon.setImageResource(R.drawable.btn_checked_square);
            wechatCheckIcon.setImageResource(R.drawable.pay_unchecked);
            alipayCheckIcon.setImageResource(R.drawable.pay_unchecked);
        }
        // Both calls put the page at the top; initData repeats them after content is bound.
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);

        receiverNameText.setFocusable(true);
        receiverNameText.setFocusableInTouchMode(true);
        receiverNameText.requestFocus();
        addressLayout.setVisibility(View.VISIBLE);
        addressEmptyText.setVisibility(View.GONE);
        // Restores the remark kept in AppState; the watcher is not attached yet, so this does not
        // change payIdle.
        remarkEdit.setText(AppState.remark);
        if (AppState.remark.length() > 0) {
            remarkClearIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

        // Without checkoutData none of the price or credit rows are filled and payType stays as
        // initView left it.
        if (null != checkoutData) {
            bindCheckoutData();
        } else {
            Logger.log("orderCheckoutData\u6570\u636e\u4e3a\u7a7a");
            return;
        }

        // Credit balance and credit applied come straight from the server strings;
        // Double.parseDouble throws NumberFormatException on null or non-numeric values.
        creditText.setText("(\u5269\u4f59\u00a5" + checkoutData.credit + ")");
        useCreditText.setText(checkoutData.use_credit + "");
        if (Double.parseDouble(checkoutData.use_credit) > 0) {
            useCreditText.setVisibility(View.VISIBLE);
            useCreditLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space when no credit is applied.
            useCreditText.setVisibility(View.INVISIBLE);
            useCreditLabel.setVisibility(View.INVISIBLE);
        }

        if (Double.parseDouble(checkoutData.credit) > 0) {
            creditLayout.setVisibility(View.VISIBLE);
        } else {
            creditLayout.setVisibility(View.GONE);
        }
        // Example: due "0.00" shows the disabled icon on both external methods, sets
        // fullyPaidByCredit true and payType 2, so submit goes to payWithBalance; due "12.50" with
        // payType 2 leaves both unchecked and submit shows a toast until a method is picked.
        if (Double.parseDouble(checkoutData.due) <= 0) {
            wechatCheckIcon.setImageResource(R.drawable.checkbox_pay_disable);
            alipayCheckIcon.setImageResource(R.drawable.checkbox_pay_disable);
            fullyPaidByCredit = true;
            payType = 2;
        } else {
            fullyPaidByCredit = false;
            if (payType == 0) {
                wechatCheckIcon.setImageResource(R.drawable.pay_checked);
                alipayCheckIcon.setImageResource(R.drawable.pay_unchecked);
            } else if (payType == 1) {
                wechatCheckIcon.setImageResource(R.drawable.pay_unchecked);
                alipayCheckIcon.setImageResource(R.drawable.pay_checked);
            } else {
                wechatCheckIcon.setImageResource(R.drawable.pay_unchecked);
                alipayCheckIcon.setImageResource(R.drawable.pay_unchecked);
            }
        }
        scrollView.smoothScrollTo(0, 0);
        scrollView.scrollTo(0, 0);
    }

    // Fills every price, coupon, delivery and cart view from checkoutData for the first display;
    // the handler's 1014 case repeats the same steps for refreshed data but does not set the cart
    // title banners.
    private void bindCheckoutData() {

        if (null != AppState.address) {
            receiverNameText.setText(AppState.address.name);
            receiverPhoneText.setText(AppState.address.tel);
            addressDetailText.setText(AppState.address.detail_addr2);
        }
        totalText.setText(checkoutData.total + "");

        // endsWith takes the fee as its argument, so a fee of "0.00", "0", ".00" or "" prints
        // 0.00, while "5.00" does not match and is printed as given; both branches show the fee
        // label.
        if ("0.00".endsWith(checkoutData.delivery_fee)) {
            deliveryFeeText.setText("0.00");
            deliveryFeeLabel.setVisibility(View.VISIBLE);
        } else {
            deliveryFeeText.setText(checkoutData.delivery_fee + "");
            deliveryFeeLabel.setVisibility(View.VISIBLE);
        }

        // Any first-order discount other than exactly "0.00" shows its row; updateCouponView runs
        // after and may re-hide or show couponRow and couponDiscountText, so the coupon state
        // wins.
        if ("0.00".equals(checkoutData.first_disc)) {
            firstDiscountLayout.setVisibility(View.GONE);
        } else {
            firstDiscountLayout.setVisibility(View.VISIBLE);
            couponDiscountText.setVisibility(View.GONE);
            couponRow.setVisibility(View.VISIBLE);
            firstDiscountText.setText(checkoutData.first_disc + "");
        }

        updateCouponView();

        dueText.setText(checkoutData.due + "");

        // alert_title also hides the delivery time row in updateDeliveryView.
        if (checkoutData.alert_title) {
            cartAlertText.setText(checkoutData.cart_title);
            cartAlertText.setVisibility(View.VISIBLE);
        } else {
            cartAlertText.setVisibility(View.GONE);
        }
        updateDeliveryView();
        cartItems = checkoutData.cart;
        // 不显示0的商品
        for (int i = cartItems.size() - 1; i >= 0; i--) {
            if (cartItems.get(i).num2 == 0) {
                cartItems.remove(i);
            }
        }
        cartAdapter.setData(cartItems);
        cartAdapter.notifyDataSetChanged();
        ViewUtils.setListViewHeight(cartListView);
        // The banner is hidden when filtering leaves no item, even if alert_title asked for it.
        if (cartAdapter.getCount() <= 0) {
            cartAlertText.setVisibility(View.GONE);
        }
        if (checkoutData.alert_title_b3) {
            cartB3AlertText.setText(checkoutData.cart_title_b3);
            cartB3AlertText.setVisibility(View.VISIBLE);
        } else {
            cartB3AlertText.setVisibility(View.GONE);
        }
        cartB3Items = checkoutData.cart_b3;
        for (int i = cartB3Items.size() - 1; i >= 0; i--) {
            if (cartB3Items.get(i).num2 == 0) {
                cartB3Items.remove(i);
            }
        }
        cartB3Adapter.setData(cartB3Items);
        cartB3Adapter.notifyDataSetChanged();

        ViewUtils.setListViewHeight(cartB3ListView);
        if (cartB3Adapter.getCount() <= 0) {
            cartB3AlertText.setVisibility(View.GONE);
        }

        // A server alert is shown in one of two dialog forms depending on whether
        // AppState.itemList has entries.
        if (checkoutData.alert) {
            if (AppState.itemList.size() <= 0) {
                DialogUtils.showMessage(context, checkoutData.message, false);
            } else {
                DialogUtils.showMessageDialog(context, checkoutData.message, true, false);
            }
        }
    }

    // With no delivery info or list the method returns without touching the row, so its visibility
    // stays as before.
    private void updateDeliveryView() {
        boolean hasDelivery;
        if (null != AppState.deliveryInfo && null != AppState.deliveryInfo.delivery_list) {
            hasDelivery = null != AppState.deliveryInfo && AppState.deliveryInfo.delivery_list.size() > 0;
        } else {
            return;
        }
        // The row is hidden when there are no options or when the cart-title alert is shown.
        if (checkoutData.alert_title || !hasDelivery) {
            deliveryLayout.setVisibility(View.GONE);
        } else {
            deliveryLayout.setVisibility(View.VISIBLE);
        }
        // Only two or more options give something to choose, so only then is the arrow added;
        // openDeliveryTimePicker applies the same size check. setBounds is needed because
        // setCompoundDrawables draws with the drawable's current bounds.
        boolean hasDeliveryTime = null != AppState.deliveryInfo && AppState.deliveryInfo.delivery_list.size() > 1;
        if (hasDeliveryTime) {
            Drawable nav_up = getResources().getDrawable(R.drawable.arrow_right);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            deliveryText.setCompoundDrawables(null, null, nav_up, null);
        }
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(this);
        addressEditLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        creditLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        deliveryLayout.setOnClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    remarkClearIcon.setVisibility(View.VISIBLE);
                } else {
                    remarkClearIcon.setVisibility(View.GONE);
                }
                // Any change, including programmatic setText such as in onRestart, sets payIdle
                // true and copies the text to AppState.remark, which onRestart restores when the
                // user comes back.
                AppState.payIdle = true;
                AppState.remark = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && remarkEdit.length() > 0) {
                    remarkClearIcon.setVisibility(View.GONE);
                }
                if (!hasFocus) {
                    // Hides the soft keyboard whenever the remark field loses focus.
                    AddressUtils.hideSoftInput(V2_CheckOutActivity.this, remarkEdit);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, hides the keyboard when DialogUtils.shouldHideKeyboard returns true for the
        // focused view and event, then dispatches normally; other actions go to the window first
        // and fall back to onTouchEvent, the same order Activity itself uses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (DialogUtils.shouldHideKeyboard(v, ev)) {
                DialogUtils.hideKeyboard(context);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    // 更新优惠券
    private void updateCouponView() {
        // coupons is taken from checkoutData on each call; a null or empty list hides the whole
        // coupon row and skips the rest.
        coupons = checkoutData.coupon_list;
        if (null != coupons && coupons.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
            return;
        }

        // No applied discount (empty or "0.00") shows a text built from the coupon count; an
        // applied discount shows the amount with a minus prefix and swaps couponRow for
        // couponDiscountText.
        if (TextUtils.isEmpty(checkoutData.coupon_disc) || "0.00".equals(checkoutData.coupon_disc)) {
            couponText.setText("\u6709" + coupons.size() + "\u5f20\u53ef\u7528");
            couponDiscountText.setVisibility(View.GONE);
            couponRow.setVisibility(View.VISIBLE);
        } else {
            couponText.setText("-\u00a5" + checkoutData.coupon_disc);
            couponDiscountText.setVisibility(View.VISIBLE);
            couponRow.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Most actions need a saved address with an id and open the address manager without one;
        // actions that leave the screen also wait for payIdle, so they are ignored while a payment
        // is running.
        switch (v.getId()) {
        // 配送时间
        case R.id.layout_delivery:
            openDeliveryTimePicker();
            break;

        case R.id.btn_back:
            // Back only finishes while payIdle is true; onKeyDown holds hardware keys the same
            // way.
            if (AppState.payIdle) {
                finish();
            }
            break;
        // 修改地址
        case R.id.layout_address_edit:
            if (AppState.payIdle) {
                TCAgent.onEvent(context, "\u70b9\u51fb\u7ed3\u7b97\u9875\u4fee\u6539\u5730\u5740");
                openAddressManager();
            }
            break;
        // 优惠券
        case R.id.layout_coupon:
            if (null != AppState.address && null != AppState.address.id) {
                if (AppState.payIdle) {
                    TCAgent.onEvent(context, "\u70b9\u51fb\u7ed3\u7b97\u9875\u62b5\u7528\u5238\u6309\u94ae");
                    // Request code 123 brings the chosen coupon back to onActivityResult.
                    Intent mIntent = new Intent(V2_CheckOutActivity.this, CheckOuDistCouponActivity.class);
                    mIntent.putExtra("checkCar_discount_coupon", checkoutData);
                    mIntent.putExtra("checkCoupon_Position", couponPosition);
                    startActivityForResult(mIntent, 123);
                }
            } else {
                openAddressManager();
            }
            break;
        // 预付款
        case R.id.layout_credit:
            if (null != AppState.address && null != AppState.address.id) {
                // Toggling credit re-prices the order through refreshCheckout. When the last
                // response was fully covered, turning credit on unchecks both external methods and
                // sets payType 2; turning it off leaves payType as is and the refresh response
                // then decides the icons.
                useCredit = !useCredit;
                if (useCredit) {
                    creditCheckIcon.setImageResource(R.drawable.btn_checked_square);
                    if (fullyPaidByCredit) {
                        alipayCheckIcon.setImageResource(R.drawable.pay_unchecked);
                        wechatCheckIcon.setImageResource(R.drawable.pay_unchecked);
                        // 取消已经选择的支付种类
                        payType = 2;
                    }
                } else {
                    creditCheckIcon.setImageResource(R.drawable.btn_check_square);
                }
                refreshCheckout();
            } else {
                openAddressManager();
            }

            break;
        // Alipay
        case R.id.layout_alipay:
            // While credit covers the whole due amount, taps on an external method are ignored.
            if (useCredit && fullyPaidByCredit) {
                break;
            }
            alipayCheckIcon.setImageResource(R.drawable.pay_checked);
            wechatCheckIcon.setImageResource(R.drawable.pay_unchecked);
            payType = 1;
            break;
        // WeChat
        case R.id.layout_wechat:
            if (useCredit && fullyPaidByCredit) {
                break;
            }
            alipayCheckIcon.setImageResource(R.drawable.pay_unchecked);
            wechatCheckIcon.setImageResource(R.drawable.pay_checked);
            payType = 0;
            break;
        // Payment Settle
        case R.id.btn_submit:
            if (null == AppState.address || null == AppState.address.id) {
                openAddressManager();
                break;
            }
            // Example: due "30.00" with payType 2 (credit was on, then turned off) shows a toast
            // and stops; due "0.00" with payType 2 passes on to balance payment.
            if (Double.parseDouble(checkoutData.due) > 0&&payType==2) {
                ToastUtils.show(this, "\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                break;
            }
            submitPayment();
            break;
        }
    }

    private void openDeliveryTimePicker() {
        // Opens the picker (request 124) only with an address, payIdle true and more than one
        // delivery option; with an address but fewer options nothing happens.
        if (null != AppState.address && null != AppState.address.id) {
            if (AppState.payIdle && null != AppState.deliveryInfo && null != AppState.deliveryInfo.delivery_list) {
                boolean hasDeliveryTime = null != AppState.deliveryInfo && AppState.deliveryInfo.delivery_list.size() > 1;
                if (hasDeliveryTime) {
                    TCAgent.onEvent(context, "\u70b9\u51fb\u914d\u9001\u65f6\u95f4");
                    Intent intent = new Intent(context, CheckOutDeliveryTimeActivity.class);
                    intent.putExtra("delivery_list", AppState.deliveryInfo.delivery_list);

                    intent.putExtra("default_delivery_id", deliveryId);
                    startActivityForResult(intent, 124);
                }
            }
        } else {
            openAddressManager();
        }
    }

    private void submitPayment() {
        if (null != AppState.address && null != AppState.address.id) {
            // WeChat and Alipay choices are passed to AddressUtils.savePayType before paying;
            // balance payment is not.
            if (payType == 0) {
                AddressUtils.savePayType(this, payType);
                TCAgent.onEvent(this, "\u7ed3\u7b97\u9875\u5fae\u4fe1\u652f\u4ed8");
                payWithWechat();
            } else if (payType == 1) {
                AddressUtils.savePayType(this, payType);
                TCAgent.onEvent(this, "\u7ed3\u7b97\u9875\u652f\u4ed8\u5b9d\u652f\u4ed8");
                payWithAlipay();
            } else if (payType == 2) {
                TCAgent.onEvent(this, "\u7ed3\u7b97\u9875\u4f59\u989d\u652f\u4ed8");
                payWithBalance();
            }
        } else {
            openAddressManager();
        }
    }

    public void openAddressManager() {
        Bundle bundle = new Bundle();
        // Passes a fixed 4 under address_status_key; onRestart then checks AppState.addressChanged
        // and addressStatus when the user returns.
        bundle.putInt("address_status_key", 4);
        openActivity(AddressManagerActivity.class, bundle);
    }

    private void payWithAlipay() {
        // Clears AppState order data and the stored remark before paying; the remark sent is still
        // read from the text field, which this does not clear.
        resetOrderState();
        payManager.pay(checkoutData.due, remarkEdit.getText().toString());
    }

    private void payWithBalance() {
        // Sends due as its decimal string, whereas the WeChat path sends whole cents, with the
        // screen handler and PAY_REQUEST_CODE for the result.
        balancePayHelper.pay("", checkoutData.due, remarkEdit.getText().toString(), handler, PAY_REQUEST_CODE);
    }

    private void payWithWechat() {
        // Without the WeChat package only a toast is shown. payIdle blocks a second tap while a
        // request is pending, and setting it false before the call holds back and keys until the
        // result message or a remark edit sets it true again.
        if (WxUtils.isAppInstalled(context, "com.tencent.mm")) {
            if (AppState.payIdle) {
                AppState.payIdle = false;
                wxPayHelper.pay("", getDueCents() + "", remarkEdit.getText().toString(), handler, PAY_REQUEST_CODE);
            }
        } else {
            ViewUtils.showToast(context, "\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
        }
    }

    /** 获取需要支付的金额（分） */
    private int getDueCents() {
        // Example: "12.34" times 100 may be 1233.9999… as a double; HALF_UP rounding to scale 0
        // gives 1234, which is returned and sent as "1234", where a plain int cast could give
        // 1233.
        BigDecimal bigDue = new BigDecimal(Double.parseDouble(checkoutData.due) * 100);
        int due = (int) bigDue.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
        return due;
    }

    @Override
    public void setHanMsg(Message msg) {
    }

    // Created on the UI thread, so network callbacks and payment helpers that post here get their
    // view updates run on that thread.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case Constant.HANDLER_FAIL_MESSAGE:
            	// A failure ends the loading view and shows the message carried in obj.
            	dismissLoading();
            	DialogUtils.showMessage(context, (String)msg.obj,false);
            	break;
            // 支付成功刷新
            case Constant.HANDLER_SUCCESS_REFRESH:
                dismissLoading();
                // Any payment result makes the screen idle and clears checkoutActive, so onRestart
                // will open order details; arg1 -1 with an id in obj stores it as the order to
                // show.
                AppState.payIdle = true;
                AppState.checkoutActive = false;
                int resultStatus = msg.arg1;
                if (resultStatus == -1) {
                    // 支付成功
                    if (msg.obj != null) {
                        AppState.orderId = (String) msg.obj;
                    }
                }
                break;
            // 未结算->结算页
            case 1004:
                // Posted from onRestart after an address change; shows the delivery check message
                // if one is loaded, otherwise only ends the loading view.
                dismissLoading();
                if (AppState.deliveryCheck != null) {
                    DialogUtils.showMessageDialog(context, AppState.deliveryCheck.message, AppState.payIdle, false);
                }
                break;
            // Payment Canceled
            case Constant.HANDLER_CANCEL_PAY_MEG1:
                dismissLoading();
                break;
            // Refresh Checkout Result
            case 1014:
                // Applies a successful refresh: checkoutData and deliveryId come from the new
                // response, then the same view updates as bindCheckoutData run, with null-guarded
                // address fields and initData's credit and payment block at the end.
                checkoutData = checkoutResponse.data;
                deliveryId = checkoutData.default_delivery_id;
                if (null != AppState.address) {
                    receiverNameText.setText(AppState.address.name==null?"":AppState.address.name);
                    receiverPhoneText.setText(AppState.address.tel==null?"":AppState.address.tel);
                    addressDetailText.setText(AppState.address.detail_addr2==null?"":AppState.address.detail_addr2);
                }

                totalText.setText(checkoutData.total + "");

                if ("0.00".endsWith(checkoutData.delivery_fee)) {
                    deliveryFeeText.setText("0.00");
                    deliveryFeeLabel.setVisibility(View.VISIBLE);
                } else {
                    deliveryFeeText.setText(checkoutData.delivery_fee + "");
                    deliveryFeeLabel.setVisibility(View.VISIBLE);
                }

                if ("0.00".equals(checkoutData.first_disc)) {
                    firstDiscountLayout.setVisibility(View.GONE);
                } else {
                    firstDiscountLayout.setVisibility(View.VISIBLE);
                    couponDiscountText.setVisibility(View.GONE);
                    couponRow.setVisibility(View.VISIBLE);
                    firstDiscountText.setText(checkoutData.first_disc + "");
                }
                updateCouponView();

                dueText.setText(checkoutData.due + "");

                updateDeliveryView();

                cartItems = checkoutData.cart;
                // 不显示0的商品
                for (int i = cartItems.size() - 1; i >= 0; i--) {
                    if (cartItems.get(i).num2 == 0) {
                        cartItems.remove(i);
                    }
                }
                cartAdapter.setData(cartItems);
                cartAdapter.notifyDataSetChanged();

                ViewUtils.setListViewHeight(cartListView);
                if (cartAdapter.getCount() <= 0) {
                    cartAlertText.setVisibility(View.GONE);
                }

                cartB3Items = checkoutData.cart_b3;
                for (int i = cartB3Items.size() - 1; i >= 0; i--) {
                    if (cartB3Items.get(i).num2 == 0) {
                        cartB3Items.remove(i);
                    }
                }
                cartB3Adapter.setData(cartB3Items);
                cartB3Adapter.notifyDataSetChanged();
                ViewUtils.setListViewHeight(cartB3ListView);
                if (cartB3Adapter.getCount() <= 0) {
                    cartB3AlertText.setVisibility(View.GONE);
                }

                if (checkoutData.alert) {
                    if (AppState.itemList.size() <= 0) {
                        DialogUtils.showMessage(context, checkoutData.message, false);
                    } else {
                        DialogUtils.showMessageDialog(context, checkoutData.message, true, false);
                    }
                }

                creditText.setText("(\u5269\u4f59\u00a5" + checkoutData.credit + ")");
                useCreditText.setText(checkoutData.use_credit + "");
                if (Double.parseDouble(checkoutData.use_credit) > 0) {
                    useCreditText.setVisibility(View.VISIBLE);
                    useCreditLabel.setVisibility(View.VISIBLE);
                } else {
                    useCreditText.setVisibility(View.INVISIBLE);
                    useCreditLabel.setVisibility(View.INVISIBLE);
                }

                // 支付方式是否可用
                if (Double.parseDouble(checkoutData.credit) > 0) {
                    creditLayout.setVisibility(View.VISIBLE);
                } else {
                    creditLayout.setVisibility(View.GONE);
                }
                // 已经全额支付
                if (Double.parseDouble(checkoutData.due) <= 0) {
                    wechatCheckIcon.setImageResource(R.drawable.checkbox_pay_disable);
                    alipayCheckIcon.setImageResource(R.drawable.checkbox_pay_disable);
                    fullyPaidByCredit = true;
                    // 保存支付方式
                    payType = 2;
                } else {
                    fullyPaidByCredit = false;
                    if (payType == 0) {
                        wechatCheckIcon.setImageResource(R.drawable.pay_checked);
                        alipayCheckIcon.setImageResource(R.drawable.pay_unchecked);
                    } else if (payType == 1) {
                        wechatCheckIcon.setImageResource(R.drawable.pay_unchecked);
                        alipayCheckIcon.setImageResource(R.drawable.pay_checked);
                    } else {
                        wechatCheckIcon.setImageResource(R.drawable.pay_unchecked);
                        alipayCheckIcon.setImageResource(R.drawable.pay_unchecked);
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty coupon_Id shows the returned cash_money and stores the id and position; an
        // empty one resets to no coupon. Both paths re-price, and data is read without a null
        // check, so a RESULT_OK result must carry an intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            if (!TextUtils.isEmpty(data.getStringExtra("coupon_Id"))) {
                couponText.setText("-" + data.getStringExtra("cash_money"));
                couponId = data.getStringExtra("coupon_Id");
                couponPosition = data.getIntExtra("backCoupon_Position", 0);
                refreshCheckout();
            } else {
                couponPosition = 0;
                couponText.setText("\u4e0d\u4f7f\u7528\u4f18\u60e0\u5238");
                couponId = data.getStringExtra("coupon_Id");
                refreshCheckout();
            }
        }
        // 配送时间
        if (resultCode == Activity.RESULT_OK && requestCode == 124) {
            // The picker returns a name for display and an id that the refresh sends.
            String mDeliveryTimeName = data.getStringExtra("delivery_list_name");
            deliveryText.setText(mDeliveryTimeName);
            deliveryId = data.getStringExtra("delivery_list_id");
            refreshCheckout();
        }

    }

    /**
     * 刷新数据
     */
    public void refreshCheckout() {
        // If the cart is known and empty, a message is shown instead of a request. Otherwise the
        // request carries the credit flag, user id, address id, couponId and deliveryId;
        // AppState.address must be non-null since its id is read directly, and onDataLoaded
        // handles the tag 1014 response.
        if (null != checkoutData) {
            if (DialogUtils.isNotNull(checkoutData.cart) && checkoutData.cart.size() <= 0) {
                DialogUtils.showMessage(context, "\u5e93\u5b58\u5df2\u53d8\u5316\uff0c\u8d2d\u7269\u8f66\u5df2\u4e3a\u7a7a", false);
            } else {
                new CheckoutRequest(context, requestQueue, this).send(useCredit ? "1" : "0", ViewUtils.getUserId(), AppState.address.id, couponId, deliveryId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with TCAgent.onPause for page tracking.
        TCAgent.onResume(this);
        DialogUtils.onPageResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    // ----------------请求成功---------------
    @Override
    public void onDataLoaded(Object response, int tag) {
        // Null responses are dropped silently.
        if (response == null) {
            return;
        }

        switch (tag) {
        case 1014:
            Log.e("vivi", response + "");
            checkoutResponse = (ApiResponse<CheckoutData>) response;
            if (null != checkoutResponse) {
                // ret 0 with data posts 1014 so the handler applies it on the UI thread; ret -7
                // sends the user to the address manager; any other code shows the server message.
                // ret 0 without data does nothing.
                if (checkoutResponse.ret == 0) {
                    if (null != checkoutResponse.data) {
                        handler.sendEmptyMessage(1014);
                    }
                } else if (checkoutResponse.ret == -7) {
                    openAddressManager();
                } else {
                    DialogUtils.showMessage(context, checkoutResponse.msg, false);
                }
            }
            break;
        default:
            Logger.log("\u7f51\u7edc\u6570\u636e\u8bf7\u6c42\u6210\u529f\u5904\u7406,\u6ca1\u6709\u5339\u914d\u7684\u6807\u7b7etag");
            break;
        }
    }

    // ---------------请求失败-----------------
    @Override
    public void onDataError(VolleyError error, int tag) {
        // Every failed request, whatever its tag, ends the loading view and shows the generic
        // network error.
        Logger.log("\u7f51\u7edc\u6570\u636e\u8bf7\u6c42\u5931\u8d25\u5904\u7406,\u6ca1\u6709\u5339\u914d\u7684\u6807\u7b7etag");
        dismissLoading();
        ViewUtils.showToast(context, getString(R.string.network_error));
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // Once a payment result has cleared checkoutActive, returning here opens order details for
        // AppState.orderId and closes this screen.
        if (!AppState.checkoutActive) {
            Intent intent = new Intent(this, MyOrderDetailActivity.class);
            intent.putExtra("order_id", AppState.orderId);
            startActivity(intent);
            finish();
        } else {
            try {
                if (null != AppState.remark) {
                    // setText fires the remark watcher, so this also sets payIdle true.
                    remarkEdit.setText(AppState.remark);
                } else {
                    remarkEdit.setText("");
                }

                if (AppState.addressChanged) {
                    // Status 0 shows the empty-address prompt, 2 shows the new address and checks
                    // deliverability, and any other value just shows the address block.
                    if (AppState.addressStatus == 0) {
                        receiverNameText.setText("");
                        receiverPhoneText.setText("");
                        addressLayout.setVisibility(View.INVISIBLE);
                        addressEmptyText.setVisibility(View.VISIBLE);
                    } else if (AppState.addressStatus == 2) {

                        receiverNameText.setText(AppState.address.name);
                        receiverPhoneText.setText(AppState.address.tel);
                        addressDetailText.setText(AppState.address.detail_addr2);
                        addressLayout.setVisibility(View.VISIBLE);
                        addressEmptyText.setVisibility(View.GONE);
                        if (null != AppState.deliveryCheck) {
                            Log.d("vivi", "----" + AppState.deliveryCheck);
                            // A deliverable address, or an undeliverable one while cart_b3 has
                            // items, goes through message 1004; otherwise order state is reset and
                            // the delivery check message shown.
                            if (AppState.deliveryCheck.isEnableDelivery) {
                                handler.sendEmptyMessage(1004);
                            } else {
                                if (checkoutData.cart_b3 != null && checkoutData.cart_b3.size() > 0) {
                                    handler.sendEmptyMessage(1004);
                                } else {
                                    resetOrderState();
                                    DialogUtils.showMessage(context, AppState.deliveryCheck.message, false);
                                }
                            }
                        } else {
                            // Without a delivery check result, items in cart_b3 still go through
                            // 1004, which then only ends the loading view; otherwise order state
                            // is reset and a network error is shown.
                            if (checkoutData.cart_b3.size() > 0 && checkoutData.cart_b3.size() > 0) {
                                handler.sendEmptyMessage(1004);
                            } else {
                                resetOrderState();
                                DialogUtils.showMessage(context, getString(R.string.network_error), false);
                            }
                        }
                    } else {
                        addressLayout.setVisibility(View.VISIBLE);
                        addressEmptyText.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any exception in the update is printed and the rest of the block is skipped.
                e.printStackTrace();
            }
        }

    }

    /**
     * 重置订单相关状态
     */
    public void resetOrderState() {
        // Clears AppState order data and the remembered remark; the remark field on screen keeps
        // its text.
        AppState.clearOrderData();
        AppState.remark = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a payment is pending, every key including back is consumed.
        if (AppState.payIdle) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }
}
