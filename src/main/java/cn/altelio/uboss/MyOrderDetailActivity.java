/*
 * Shows one order's details, fetched by order id, and offers the actions its state allows: pay,
 * cancel through a service dialog, confirm receipt, review, track, urge, refund and call the
 * courier. onCreate binds the views, initView reads the id and prepares adapters, initData creates
 * an OrderOperator tied to the handler and starts loadOrderDetail, and setListener wires the
 * clicks. bindOrderDetail copies the stored orderDetail into the views and into cached fields
 * (orderStatus, orderType, dueAmount, credit, useCredit) that later clicks read. For a
 * pending-payment order, a PayCountDownTimer shows the payment deadline on the pay button; it is
 * cancelled on a later non-pending bind or on destroy.
 */
package cn.altelio.uboss;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.adapter.OrderGoodsAdapter;
import cn.altelio.uboss.adapter.RefundAdapter;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.OrderDetailResponse;
import cn.altelio.uboss.model.ReturnRecord;
import cn.altelio.uboss.notice.XiaonengHelper;
import cn.altelio.uboss.params3.OrderIdRequest;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.pulltorefreshscrollview.DefaultPullDownElastic;
import cn.altelio.uboss.pulltorefreshscrollview.PullDownScrollView;
import cn.altelio.uboss.refund.activity.RefundListActivity;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.OrderOperator;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.CanMoveImageView;
import cn.altelio.uboss.views.CirclePercentTimerView;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.OvertimePayDialog;
import cn.altelio.uboss.views.PayDeskDialog;
import cn.altelio.uboss.views.AltelioTitleView;
import cn.altelio.uboss.weex.WeexNetworkActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 
 * 类名: MyOrderDetailActivity
 * 
 * 描述: 订单详情页面
 * 
 */
@NBSInstrumented
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key shared by start and initView; its value is the order id string.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    @Bind(R.id.order_detail_title) AltelioTitleView altelioTitleView;
    @Bind(R.id.order_detail_scroll) PullDownScrollView totalView;
    @Bind(R.id.order_detail_scrollview) ScrollView order_detail_scrollview;
    @Bind(R.id.order_detail_white_bg_img) ImageView order_detail_white_bg_img;//白色背景，显示和隐藏控制
    /**
     * Shows orderStatus. Tapping it opens tracking, except for the four statuses filtered out in
     * onClick.
     */
    @Bind(R.id.order_detail_statue) TextView tvOrderStatus;
    @Bind(R.id.order_detail_name) TextView tvOrderName;
    @Bind(R.id.order_detail_tel) TextView tvOrderTel;
    @Bind(R.id.order_detail_address) TextView tvOrderAddress;
    /**
     * 商品总价
     */
    @Bind(R.id.order_detail_goods_total) TextView tvOrderTotal;
    /**
     * 配送费用
     */
    @Bind(R.id.order_detail_trans) TextView tvOrderTrans;
    /**
     * Discount rows: each text is filled only when its amount parses above zero; otherwise the
     * enclosing line is hidden in bindOrderDetail.
     */
    @Bind(R.id.order_detail_first_order_reduce) TextView tvOrderFirstReduce;
    @Bind(R.id.order_detail_coupon) TextView tvOrderCoupon;
    @Bind(R.id.order_detail_balance_pay) TextView tvOrderBalance;
    /**
     * 实付金额
     */
    @Bind(R.id.order_detail_due) TextView tvOrderDue;
    @Bind(R.id.order_detail_order_id) TextView tvOrderId;
    @Bind(R.id.order_detail_order_pay_way) TextView tvOrderPayWay;
    /**
     * Arrow beside the status; updatePayButtons shows it in exactly the cases where it shows the
     * track button.
     */
    @Bind(R.id.order_detail_statue_arrow_iv) ImageView mOrderStatus_iv;
    /**
     * Points row, shown only when integral_num is above zero.
     */
    @Bind(R.id.order_detail_order_get_score_line) LinearLayout mGetOrderScore_line;
    @Bind(R.id.order_detail_order_get_score_tv) TextView mGetOrderScore_tv;
    @Bind(R.id.order_detail_goods_list) ListView lvgoodsList;
    /**
     * Pay method row; hidden for pending orders and whenever pay_type is "n/a".
     */
    @Bind(R.id.order_detail_order_pay_way_line) LinearLayout order_pay_way_line;
    /**
     * 配送时间
     */
    @Bind(R.id.order_detail_order_translate_way) TextView tvOrderTranslateWay;
    /**
     * Delivery time row; shown only for HOUR and NEXT_DAY orders that carry a delivery time or
     * delivery name.
     */
    @Bind(R.id.order_detail_order_translate_way_line) LinearLayout order_pay_translate_line;

    @Bind(R.id.order_detail_first_order_reduce_line) LinearLayout order_first_order_reduce_line;
    @Bind(R.id.order_detail_banlance_pay_line) LinearLayout order_balance_pay_line;
    @Bind(R.id.order_detail_coupon_dis_line) LinearLayout order_coupon_dis_line;
    /**
     * Order time row, hidden when order_time is empty.
     */
    @Bind(R.id.order_detail_order_pay_time_line) LinearLayout mOrderPayTime_line;
    @Bind(R.id.order_detail_order_pay_time_tv) TextView mOrderPayTime_tv;
    /**
     * 支付台
     */
    @Bind(R.id.order_detail_due_pay_view) LinearLayout order_detail_pay_desk;

    /**
     * 取消订单
     */
    @Bind(R.id.order_detail_cancle_tv) TextView cancelOrder_tv;
    /**
     * 评价订单
     */
    @Bind(R.id.order_detail_evaluate_tv) TextView evaluateOrder_tv;

    /**
     * 追踪订单
     */
    @Bind(R.id.order_detail_track_tv) TextView order_track_tv;
    /**
     * 确认收货，确认操作按钮
     */
    @Bind(R.id.order_detail_ok_btn) RelativeLayout order_ok;
    /**
     * 确认收货，送优惠券提示
     */
    @Bind(R.id.order_detail_ok_coupon_iv) ImageView ok_coupon_iv;
    /**
     * 现在支付
     */
    @Bind(R.id.order_detail_pay) Button btnPayNow;
    /**
     * 红包
     */
    @Bind(R.id.order_detail_red_packet) CanMoveImageView red_package;
    /**
     * 预订标签
     */
    @Bind(R.id.order_detail_reserve_lable_tv) TextView mReserveLable_tv;
    /**
     * 兑换码标签
     */
    @Bind(R.id.order_detail_reserve_query_lable_tv) TextView mReserveQueryLable_tv;
    /**
     * 配送超时
     */
    @Bind(R.id.order_detail_deadtime_rel_line) LinearLayout mDeadLineRel_line;
    /**
     * 配送超时圆形进度条
     */
    @Bind(R.id.order_detail_deadtime_circle_view) CirclePercentTimerView mCirclePercentView;
    /**
     * 超时信息
     */
    @Bind(R.id.order_detail_deadtime_outtiem_line) LinearLayout mDeadOutTime_line;
    /**
     * 超时标签
     */
    @Bind(R.id.order_detail_deadtime_outtiem_text_tv) TextView mDeadOutTimeText_tv;
    /**
     * 超时时间
     */
    @Bind(R.id.order_detail_deadtime_outtiem_time_tv) TextView mDeadOutTimeTime_tv;
    /**
     * 赔付说明
     */
    @Bind(R.id.order_detail_imdemnity_line) LinearLayout mImdemnity_tips_line;
    /**
     * 赔付文字
     */
    @Bind(R.id.order_detail_imdemnity_text_tv) TextView mDeadImdemnity_tv;

    /**
     * 配送员
     */
    @Bind(R.id.order_detail_dilivery_man_text_tv) TextView mDiliveryMan_text_tv;
    /**
     * 预订订单标签
     */

    @Bind(R.id.order_detail_booking_order_tips_tv) TextView mBookingOrder_tips_tv;

    /**
     * Urge-delivery, refund and redeem-code controls. Each is shown only when its flag in the
     * response is set.
     */
    @Bind(R.id.order_detail_reminder_tv) TextView reminder;
    @Bind(R.id.order_detail_refund_tv) TextView refund;
    @Bind(R.id.order_detail_query_img)ImageView query_img;
    @Bind(R.id.order_detail_refund_line)
    LinearLayout mRefund_line;
    @Bind(R.id.order_detail_refund_listview)
    ListView mRefund_listview;
    /**
     * Courier row; clicking it opens the dialer with delivery_mobile.
     */
    @Bind(R.id.order_detail_order_delivery_ll) LinearLayout delivery_ll;
    @Bind(R.id.order_detail_order_delivery_info_tv) TextView delivery_info_tv;

	/**
	 * Request code passed to PayDeskDialog.show2 together with handler.
	 */
	public static final int REQUEST_PAY = 4657;

	/**
	 * At most one timer is live: startCountDown cancels the previous one before replacing it, and
	 * onDestroy cancels it.
	 */
	private PayCountDownTimer payCountDownTimer;
	private OrderGoodsAdapter goodsAdapter;
	/**
	 * Read from the intent in initView. It stays null when the extra is missing, and it is the id
	 * used for every request and every page opened here.
	 */
	String orderId = null;

    /**
     * These values are copied from orderDetail in bindOrderDetail and handed to PayDeskDialog when
     * the pay button is clicked. They stay null until the first bind.
     */
    private String orderType;
    private String useCredit;
    private String dueAmount;
    private String credit;
    RefundAdapter refundAdapter;
    /**
     * Latest order response. bindOrderDetail returns early while it is null, and most click
     * branches read fields from it.
     */
    OrderDetailResponse orderDetail;
    /**
     * Copy of orderDetail.status. The Chinese status strings compared against it decide which
     * buttons are shown.
     */
    private String orderStatus;

    /**
     * Created in initData with handler; it loads the detail and shows the confirm-receipt dialog.
     */
    OrderOperator orderPresenter;
    ArrayList<ReturnRecord> pendingItems = new ArrayList<>();
    /**
     * Receives the results posted by OrderOperator and by PayDeskDialog.
     */
    Handler handler = new OrderDetailHandler(this);

    /**
     * Does nothing when context is null. A null orderId is still put into the intent.
     */
    public static void start(Context context, String orderId) {
		if (context != null) {
			Intent intent = new Intent(context, MyOrderDetailActivity.class);
			intent.putExtra(EXTRA_ORDER_ID, orderId);
			context.startActivity(intent);
		}
	}

    /**
     * Order matters here. The layout must be inflated before ButterKnife.bind, the views bound
     * before initView touches them, and orderPresenter must exist before loadOrderDetail runs;
     * initData guarantees the last point by creating it first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_myorderdetail);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
        TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE);
    }

	@Override
	protected void onStop() {
		super.onStop();
	}

    /**
     * Cancelling the timer stops onTick and onFinish from updating views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);;
        goodsAdapter = new OrderGoodsAdapter(this);
        altelioTitleView.setTitleMessage(getResources().getString(R.string.title_order_detail));
        altelioTitleView.setBtnRightText("联系客服");
        altelioTitleView.initRightButton();
        altelioTitleView.setBtnRightOnClickListener(new OrderDetailServiceClickListener(this));
        // A transparent ColorDrawable removes the pressed highlight from goods rows.
        lvgoodsList.setSelector(new ColorDrawable(0));
        goodsAdapter = new OrderGoodsAdapter(this);
        refundAdapter = new RefundAdapter(this);
        mRefund_listview.setAdapter(refundAdapter);
        // Fixes the refund list's height so it lays out in full inside the outer ScrollView, then
        // recomputes the scroll area for the current pay desk visibility.
        ToastUtils2.setListViewHeight(mRefund_listview);
        adjustScrollHeight();
        // The customer-service title button appears only when ntalker_enter_flag is set in the app
        // config.
        if (Global.getAppConfig().ntalker_enter_flag) {
            altelioTitleView.setBtnRightVisibility(View.VISIBLE);
        } else {
            altelioTitleView.setBtnRightVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        orderPresenter = new OrderOperator(context, handler);
        loadOrderDetail(orderId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void setListener() {
        // Most controls share onClick, which dispatches on the view id. The title button,
        // pull-down refresh and refund list items use their own listener classes.
        btnPayNow.setOnClickListener(this);
        evaluateOrder_tv.setOnClickListener(this);
        cancelOrder_tv.setOnClickListener(this);
        order_ok.setOnClickListener(this);
        totalView.setPullDownElastic(new DefaultPullDownElastic(this));
        totalView.setRefreshListener(new OrderDetailPullDownListener(this));
        mImdemnity_tips_line.setOnClickListener(this);
        tvOrderStatus.setOnClickListener(this);
        order_track_tv.setOnClickListener(this);//追踪订单
        query_img.setOnClickListener(this);
        reminder.setOnClickListener(this);
        refund.setOnClickListener(this);
        delivery_ll.setOnClickListener(this);
        mRefund_listview.setOnItemClickListener(new OrderDetailRefundItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch for click tracing. Every case ends in
        // break, so control reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.order_detail_refund_tv:
                LogUtils.log("订单详情页退款申请");
                TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE, TrackingConstants.REFUND_APPLY_BUTTON);
                RefundListActivity.start(context, orderId);
                break;
            case R.id.order_detail_query_img:
                //跳转兑换码页面
                if (!TextUtils.isEmpty(orderDetail.redeem_url)) {
                    PTWebActivity.startUrlPage(context, orderDetail.redeem_url, "");
                    TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE, TrackingConstants.COUPON_EXCHANGE_BUTTON);
                }
                break;
            case R.id.order_detail_reminder_tv:
                LogUtils.log("订单详情页催单");
                if (!TextUtils.isEmpty(orderDetail.reminder_url)) {
                    // The session id and order id are appended as query parameters: reminder_url U
                    // with order 123 becomes U?sessionId=<session id>&orderCode=123. The tracking
                    // event below is sent even when no page opens.
                    String reminderOrderUrl = orderDetail.reminder_url + "?sessionId=" + Global.getSessionId() + "&orderCode=" + orderId;
                    PTWebActivity.startUrlPage(context, reminderOrderUrl, "催单");
                }
                TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE, TrackingConstants.URGE_DELIVERY_BUTTON);
                break;
    		case R.id.order_detail_pay:
    			// 跳入付款页面
    			TCAgent.onEvent(MyOrderDetailActivity.this, "订单详情购买");
                TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE, TrackingConstants.PAY_BUTTON);
                LogUtils.log("--order_type--" + orderType);
                // Hands the amounts and order type cached by the last bind to the pay desk, which
                // reports back through handler with REQUEST_PAY.
                PayDeskDialog.show2(context, orderId, dueAmount, credit, handler, REQUEST_PAY, useCredit, orderType);
                break;
    		case R.id.order_detail_evaluate_tv:
    			// 跳入评论页面
                WeexNetworkActivity.startForOrder(context, orderId);
    			break;
            case R.id.order_detail_ok_btn:
                //确认收货
                orderPresenter.showConfirmDialog(orderId);
                break;
            case R.id.order_detail_cancle_tv:
                // The cancel control does not cancel directly; it opens the service dialog built
                // from show_msg and show_phone.
                showServiceDialog();

    			break;

    		case R.id.order_detail_track_tv:
    			TCAgent.onEvent(context, "订单详情》订单跟踪");
                TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE, TrackingConstants.DELIVERY_QUERY_BUTTON);
                openOrderTrack();
    			break;
            case R.id.order_detail_imdemnity_line:
                if (!TextUtils.isEmpty(orderDetail.out_compensate_explain)) {
                    OvertimePayDialog dialog1 = new OvertimePayDialog(context, orderDetail.out_compensate_explain);
                    dialog1.setCanceledOnTouchOutside(true);
                    dialog1.show();
                }
                break;
            case R.id.order_detail_statue:
                //查看物流跟踪
                if (orderDetail == null || TextUtils.isEmpty(orderStatus))
                    break;
                // These are the same four statuses for which updatePayButtons hides the track
                // button and arrow. Tapping the status therefore opens tracking only when that
                // button is visible.
                if ("待支付".equals(orderStatus) || "付款确认中".equals(orderStatus)
                        || "已取消".equals(orderStatus) || "已过付款期限".equals(orderStatus))
                    break;
                openOrderTrack();
                TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE, TrackingConstants.DISTRIBUTION_DETAILS_BUTTON);
                break;
            case R.id.order_detail_order_delivery_ll:
                // ACTION_DIAL opens the dialer with the courier number filled in; the user still
                // has to place the call.
                Intent it  = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.delivery_mobile));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                break;
        	default:
    			break;
    		}
        NBSEventTraceEngine.onClickEventExit();
	}

    /**
     * 设置联系客服弹窗
     */
    private void showServiceDialog() {
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, 1);
        dialog.setContent(orderDetail.show_msg);
        // A show_phone of 1 turns the OK button into a contact-service action with the call
        // listener. Any other value keeps the default OK text and uses the confirm listener.
        if (orderDetail.show_phone == 1) {
            dialog.setOkText("联系客服");
            dialog.setOkListener(new OrderDetailCallClickListener(this));
        } else {
            dialog.setOkListener(new OrderDetailConfirmClickListener(this));
        }
        dialog.show();
    }

    /**
     * 请求网络，获取订单详情
     */
    void loadOrderDetail(String orderId) {
        // Sends two requests: the presenter loads the order detail, and the self-change endpoint
        // returns refund state to OrderDetailRefundObserver. Both answer asynchronously, so
        // neither result is in place when this method returns.
        orderPresenter.loadOrderDetail(orderId);
        Map<String, String> params = new OrderIdRequest(context).buildOrderIdParamsFourth(orderId);
        ApiClient.getInstance().fetchOrderStatus("self/selfChg/get.do", params, new OrderDetailRefundObserver(this));
    }
	
	/**
     * 设置数据
     */
    @TargetApi(14)
    final void bindOrderDetail() {
        // Returns without touching any view when no response is stored yet.
        if (orderDetail == null) {
            LogUtils.log("orderDetail == null");
            return;
        }
        orderStatus = orderDetail.status;
        //小能，发送用户订单信息
        XiaonengHelper.uploadTrack("订单详情页", orderDetail.order_id, orderDetail.due3, "");
            // 订单类型
        orderType = orderDetail.order_type2;
        LogUtils.log("订单类型：orderDetail.order_type" + orderType);
        // For group, single and one-key orders, the first cart item's image is replaced with
        // tuan_image inside the response object itself. openOrderTrack later passes that replaced
        // image.
        if ((TextUtils.equals(orderType, "TUAN") )
                ||(TextUtils.equals(orderType, "SINGLE") )
                ||(TextUtils.equals(orderType, "ONEKEY"))) {
            if (orderDetail.cart != null && orderDetail.cart.size() > 0) {
                orderDetail.cart.get(0).image = orderDetail.tuan_image;
            }
        }
        LogUtils.log("订单状态：orderDetail.status" + orderStatus);
        // After the status text comes updatePayButtons, which must run before adjustScrollHeight
        // further down because the scroll height depends on the pay desk visibility it sets.
        // startCountDown then reads deadline as a count of seconds.
        tvOrderStatus.setText(orderStatus);

        //更多与订单状态相关的操作
        updatePayButtons();
            //支付剩余时间
        startCountDown(orderStatus, orderDetail.deadline);

            // 姓名
            tvOrderName.setText(orderDetail.delivery.contact);
            // 电话
            tvOrderTel.setText(orderDetail.delivery.contact_tel);
            // 地址
            tvOrderAddress.setText(orderDetail.delivery.address);

            // 首单优惠
            String first_disc = orderDetail.first_disc;
            // Each discount row shows only when its value parses above zero: "5.5" shows the row,
            // while "0" or null hides it. A non-null value must be numeric, since Double.valueOf
            // throws on other text.
            if (first_disc != null && Double.valueOf(first_disc) > 0) {
                tvOrderFirstReduce.setText(first_disc);
                order_first_order_reduce_line.setVisibility(View.VISIBLE);
            } else {
                order_first_order_reduce_line.setVisibility(View.GONE);
            }

            // 优惠券
            String coupon_disc = orderDetail.coupon_disc;
            if (coupon_disc != null && Double.valueOf(coupon_disc) > 0) {
                tvOrderCoupon.setText(coupon_disc);
                order_coupon_dis_line.setVisibility(View.VISIBLE);
            } else {
                order_coupon_dis_line.setVisibility(View.GONE);
            }

            // 余额抵扣
            useCredit = orderDetail.use_credit;
            // useCredit is cached for the pay desk even when its row is hidden.
            if (useCredit != null && Double.valueOf(useCredit) > 0) {
                tvOrderBalance.setText(useCredit);
                order_balance_pay_line.setVisibility(View.VISIBLE);
            } else {
                order_balance_pay_line.setVisibility(View.GONE);
            }

            // 商品总额
            tvOrderTotal.setText(orderDetail.total);
            // 配送费用
            tvOrderTrans.setText(orderDetail.delivery_fee);
            // 应付金额
            tvOrderDue.setText(orderDetail.due3);
            // 支付台跳入
            dueAmount = orderDetail.due3;
            // dueAmount and credit are kept for the pay button click.
            credit = orderDetail.credit;

            // 支付方式
            tvOrderPayWay.setText(orderDetail.pay_type);

            // 订单编号
            tvOrderId.setText(orderDetail.order_id);

            // integral_num must be numeric. For "20" the row shows "20积分"; for "0" the row is
            // hidden.
            if (Double.parseDouble(orderDetail.integral_num) > 0)
            {
                mGetOrderScore_line.setVisibility(View.VISIBLE);
                mGetOrderScore_tv.setText(orderDetail.integral_num+"积分");
            }
            else
            {
                mGetOrderScore_line.setVisibility(View.GONE);
            }

            // Sets the goods adapter title by order type; ONEKEY gets an empty title. Types
            // outside the listed ones keep the empty title and leave the delivery time row's
            // visibility as it was.
            String orderTitle = "";
            if ("TUAN".equals(orderType)) {
                orderTitle = orderDetail.tuan_type;
                order_pay_translate_line.setVisibility(View.GONE);
            } else if ("SINGLE".equals(orderType)) {
                orderTitle = "单人购买";
                order_pay_translate_line.setVisibility(View.GONE);
            } else if ("ONEKEY".equals(orderType)) {
                orderTitle = "";
                order_pay_translate_line.setVisibility(View.GONE);
            } else if ("HOUR".equals(orderType)
                    || "NEXT_DAY".equals(orderType)) {
                // delivery_time takes precedence over delivery_name; the row is hidden only when
                // both are empty.
                if (TextUtils.isEmpty(orderDetail.delivery_name)
                        && TextUtils.isEmpty(orderDetail.delivery_time)) {
                    order_pay_translate_line.setVisibility(View.GONE);
                } else {
                    order_pay_translate_line.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(orderDetail.delivery_time)){
                        tvOrderTranslateWay.setText(orderDetail.delivery_time);
                    }else{
                        tvOrderTranslateWay.setText(orderDetail.delivery_name);
                    }
                }
            }
            goodsAdapter.setGoods(orderDetail.cart);
            goodsAdapter.setOrderInfo(orderType, orderTitle);

            // Group-purchase info is switched off for these types and for the four non-active
            // statuses. Otherwise it is switched on only when pt_order_id is present; with an
            // empty id the adapter keeps whatever it was given last.
            if (TextUtils.equals(orderType, "ONEKEY")
                    || TextUtils.equals(orderType, "SINGLE")
                    || TextUtils.equals(orderType, "HOUR")
                    || TextUtils.equals(orderStatus, "待支付")
                    || TextUtils.equals(orderStatus, "已过付款期限")
                    || TextUtils.equals(orderStatus, "已取消")
                    || TextUtils.equals(orderStatus, "付款确认中")) {
                goodsAdapter.setPinTuanInfo(false, "");
            } else {
                if (!TextUtils.isEmpty(orderDetail.pt_order_id)) {
                    goodsAdapter.setPinTuanInfo(true, orderDetail.pt_order_id);
                }
            }
            // The adapter is set, the list height fixed and the scroll height then recomputed, in
            // that order, so the outer ScrollView measures the full goods list.
            lvgoodsList.setAdapter(goodsAdapter);
            ToastUtils2.setListViewHeight(lvgoodsList);
            adjustScrollHeight();
            String share = orderDetail.share;
            // BLANK hides the red packet, and the two share values show it loaded from img. Any
            // other value leaves its visibility unchanged, while bindShareButton is called in
            // every case.
            if (TextUtils.equals("BLANK", share)) {
                red_package.setVisibility(View.GONE);
            } else if (TextUtils.equals("H5SHARE", share) || TextUtils.equals("SHARE", share)) {
                red_package.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImage(orderDetail.img, red_package);
            }
            OrderOperator.bindShareButton(context, orderDetail, red_package);
            // The white cover is hidden once the data has been bound.
            order_detail_white_bg_img.setVisibility(View.GONE);
            if (orderDetail.show_confirm == 1) {
                order_ok.setVisibility(View.VISIBLE);
            } else {
                order_ok.setVisibility(View.GONE);
            }
            if (orderDetail.give_coupon == 1) {
                ok_coupon_iv.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImage(orderDetail.coupon_flag, ok_coupon_iv);
            } else {
                ok_coupon_iv.setVisibility(View.GONE);
            }
            //判断是否显示评价订单 【0:否 1:显示】
            if (1 == orderDetail.eval_flag && orderDetail.show_confirm != 1) {
                // A review can be written when eval_flag is 1 and the confirm button is hidden.
                // Failing that, an eval_ed_flag of 1 offers viewing the review. The pending-status
                // check below hides the button whatever these flags say.
                evaluateOrder_tv.setVisibility(View.VISIBLE);
                evaluateOrder_tv.setText("订单评价");
			} else if (1 == orderDetail.eval_ed_flag ) {
				evaluateOrder_tv.setText("查看评价");
                evaluateOrder_tv.setVisibility(View.VISIBLE);
			} else {
				evaluateOrder_tv.setVisibility(View.GONE);
			}
			//待支付订单不显示评价按钮
			if("待支付".equals(orderStatus)){
				evaluateOrder_tv.setVisibility(View.GONE);
			}
            // A single hint string drives both the tip and the reserve label.
            if (TextUtils.isEmpty(orderDetail.top_msg_hint)) {
                mBookingOrder_tips_tv.setVisibility(View.GONE);
                mReserveLable_tv.setVisibility(View.GONE);
            } else {
                mBookingOrder_tips_tv.setVisibility(View.VISIBLE);
                mReserveLable_tv.setVisibility(View.VISIBLE);
                mBookingOrder_tips_tv.setText(orderDetail.top_msg_hint);
            }

            if (TextUtils.isEmpty(orderDetail.order_time)) {
                mOrderPayTime_line.setVisibility(View.GONE);
            } else {
                mOrderPayTime_line.setVisibility(View.VISIBLE);
                mOrderPayTime_tv.setText(orderDetail.order_time);
            }

            //配送人员
            if (!TextUtils.isEmpty(orderDetail.last_logistics)) {
                // The courier text is overwritten only when non-empty, so a refresh without
                // last_logistics keeps the earlier text.
                mDiliveryMan_text_tv.setText(orderDetail.last_logistics);
            }
            // A red background is set first; only the on-time branch switches it to green.
            mDeadOutTime_line.setBackground(context.getResources().getDrawable(R.drawable.radius_circle_red));
            //配送超时
            if (orderDetail.if_count_down) {
                mDeadLineRel_line.setVisibility(View.VISIBLE);
                //设置赔付说明文字
                mDeadImdemnity_tv.setText(orderDetail.out_compensate_text);
                // Overtime case: the server's count_down_text is shown, labelled as overdue or as
                // delivered late depending on if_complete.
                if (orderDetail.if_overtime) {
                    mCirclePercentView.setVisibility(View.GONE);
                    mDeadOutTime_line.setVisibility(View.VISIBLE);
                    mDeadOutTimeText_tv.setTextColor(getResources().getColor(R.color.red_color));
                    mDeadOutTime_line.setBackgroundResource(R.drawable.radius_circle_red);
                    mDeadOutTimeTime_tv.setVisibility(View.VISIBLE);
                    mDeadOutTimeTime_tv.setText(orderDetail.count_down_text);
                    if (!orderDetail.if_complete) {
                        mDeadOutTimeText_tv.setText("配送超时");
                    } else {
                        mDeadOutTimeText_tv.setText("超时送达");
                    }
                } else {
                    int count_total_time = orderDetail.count_total_time;
                    mDeadOutTimeTime_tv.setVisibility(View.GONE);
                    // Remaining time is the total minus the ticks elapsed since payment. For
                    // example, a total of 3600 with current_tick 1000 and paid_tick 400 gives
                    // 3000, which the circle view counts down against the total as a double.
                    long remainTime = count_total_time - (orderDetail.current_tick - orderDetail.paid_tick);
                    if (!orderDetail.if_complete) {
                        mDeadOutTime_line.setBackgroundResource(R.drawable.radius_circle_red);
                        mDeadOutTimeText_tv.setText("配送超时");
                        mCirclePercentView.setVisibility(View.VISIBLE);
                        mDeadOutTime_line.setVisibility(View.GONE);
                        mCirclePercentView.startTimer(remainTime, count_total_time * 1.0, orderDetail.estimate_delivery_time);
                        // The circle view calls OrderDetailTimerListener when its time runs out.
                        mCirclePercentView.setOnLimitTimeListener(new OrderDetailTimerListener(this));
                    } else {
                        mCirclePercentView.setVisibility(View.GONE);
                        mDeadOutTime_line.setVisibility(View.VISIBLE);
                        mDeadOutTime_line.setBackgroundResource(R.drawable.radius_circle_green);
                        mDeadOutTimeText_tv.setTextColor(getResources().getColor(R.color.subject_color));
                        mDeadOutTimeText_tv.setText("准时送达");
                    }
                }
            } else {
                mDeadLineRel_line.setVisibility(View.GONE);
            }

            // The redeem label and image show together when redeem_flag is set. The image is
            // loaded from redeem_img, and its click opens redeem_url.
            if (orderDetail.redeem_flag) {
                mReserveQueryLable_tv.setVisibility(View.VISIBLE);
                query_img.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImage(orderDetail.redeem_img, query_img);
            } else {
                query_img.setVisibility(View.GONE);
                mReserveQueryLable_tv.setVisibility(View.GONE);
            }
            if (orderDetail.reminder_flag) {
                reminder.setVisibility(View.VISIBLE);
            } else {
                reminder.setVisibility(View.GONE);
            }

            if (orderDetail.refund_flag) {
                refund.setVisibility(View.VISIBLE);

            } else {
                refund.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(orderDetail.delivery_monicker)){
                delivery_ll.setVisibility(View.VISIBLE);
                // Shows the courier name and number joined by four spaces.
                delivery_info_tv.setText(orderDetail.delivery_monicker +"    "+orderDetail.delivery_mobile);
            }else{
                delivery_ll.setVisibility(View.GONE);
            }



        }

    /**
     * 更新支付状态按钮
     */
    private void updatePayButtons() {
        // A show_btn of 1 shows the cancel control.
        if (orderDetail.show_btn == 1) {
            // 订单取消是否显示
            cancelOrder_tv.setVisibility(View.VISIBLE);
        } else {
            cancelOrder_tv.setVisibility(View.GONE);
        }

        // Pending: the desk is shown with the pay button, without the pay way row or tracking.
        // Cancelled, confirming or expired: only the pay way row is shown and the desk is hidden.
        // Any other status: the desk is shown without the pay button, plus the pay way row, the
        // track button and the arrow.
        if ("待支付".equals(orderStatus)) {
            LogUtils.log("-----"+orderDetail.status);
            order_detail_pay_desk.setVisibility(View.VISIBLE);
            order_pay_way_line.setVisibility(View.GONE);
            btnPayNow.setVisibility(View.VISIBLE);
            order_track_tv.setVisibility(View.GONE);
            mOrderStatus_iv.setVisibility(View.GONE);
        } else if ("已取消".equals(orderStatus)
                || "付款确认中".equals(orderStatus)
                || "已过付款期限".equals(orderStatus)) {
            LogUtils.log("-----" + orderDetail.status);
            order_detail_pay_desk.setVisibility(View.GONE);
            order_pay_way_line.setVisibility(View.VISIBLE);
            btnPayNow.setVisibility(View.GONE);
            order_track_tv.setVisibility(View.GONE);
            mOrderStatus_iv.setVisibility(View.GONE);
        } else {
            LogUtils.log("-----" + orderDetail.status);
            order_detail_pay_desk.setVisibility(View.VISIBLE);
            order_pay_way_line.setVisibility(View.VISIBLE);
            btnPayNow.setVisibility(View.GONE);
            order_track_tv.setVisibility(View.VISIBLE);
            mOrderStatus_iv.setVisibility(View.VISIBLE);
        }

        LogUtils.log("-----" + orderDetail.status + "-----" + orderDetail.pay_type);
        // Runs after the status branches, so "n/a" hides the pay way row in every status.
        if ("n/a".equals(orderDetail.pay_type)) {
            LogUtils.log("-----" + orderDetail.pay_type);
            order_pay_way_line.setVisibility(View.GONE);
        }
    }
	/**
	 * 打开跟踪物流
	 */
    public void openOrderTrack() {
    	// Uses the first cart item's image, or an empty string when the cart is null or empty.
    	// orderDetail must already be set.
    	String image ="";
    	if(orderDetail.cart!=null && orderDetail.cart.size()>0){
    		image = orderDetail.cart.get(0).image;
    	}
    	
        // Passes orderDetail.order_type, not the order_type2 that bindOrderDetail reads.
        OrderTrackActivity.start(context, orderId, orderStatus, image, orderDetail.order_type);
    }

    /**
     * 调整滚动区域高度
     */
    final void adjustScrollHeight() {
        // The content height is the screen height minus the status bar, e.g. 1920 - 60 = 1860.
        int totalHeight = DisplayUtils.getScreenSize(this)[1]
                - DisplayUtils.getStatusBarHeight(this);// 内容区的高度
        int[] location = DisplayUtils.measureView((View) altelioTitleView);
        // The second value returned by measureView is taken as the title height; with 144, the
        // scroll area gets 1716.
        int titleHeight = location[1];
        int implicitHeight = totalHeight - titleHeight;
        LogUtils.log("scrollview_height: " + totalHeight + "title_height: "
                + titleHeight);
        ViewGroup.LayoutParams params = order_detail_scrollview.getLayoutParams();
        // When the pay desk is visible, its 45dp is subtracted as well: 135 px at density 3,
        // leaving 1581.
        if (order_detail_pay_desk != null && order_detail_pay_desk.getVisibility() == View.VISIBLE) {
            int height = DisplayUtils.dip2px(context, 45.0F);// 支付台的高度
            params.height = implicitHeight - height;
        } else {
            params.height = implicitHeight;
        }
        order_detail_scrollview.setLayoutParams(params);
    }

    /**
     * 待支付时开始支付倒计时，否则取消倒计时
     */
    private void startCountDown(String status, String en) {
        //支付剩余时间
        if ("待支付".endsWith(status)) {
            // Any running timer is cancelled before a new one is created, so repeated binds never
            // leave two timers writing to the pay button.
            if (payCountDownTimer != null) {
                payCountDownTimer.cancel();
            }
            // The deadline is read as whole seconds and converted to milliseconds: "900" gives a
            // 900000 ms countdown that ticks every second. Non-numeric text makes parseInt throw.
            payCountDownTimer = new PayCountDownTimer(Integer.parseInt(en) * 1000, 1000L);
            payCountDownTimer.start();
        } else {
            // Any other status stops the timer and drops the reference.
            if (payCountDownTimer != null) {
                payCountDownTimer.cancel();
                payCountDownTimer = null;
            }
        }
    }

    /**
     * An inner class, so its callbacks can reach the activity's views. One Date and one formatter
     * are reused on every tick.
     */
    class PayCountDownTimer extends CountDownTimer {
        String formattedTime;
        Date date;
        SimpleDateFormat formatter;

        public PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            date = new Date(millisInFuture);
            formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
            // GMT+0 formats the milliseconds as plain minutes and seconds: 754000 ms gives
            // "12:34". The pattern has no hours, so 3661000 ms shows "01:01".
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        }

        @Override
        public void onFinish() {
            // Only the views change; orderStatus keeps its old value until the next
            // bindOrderDetail.
            order_detail_pay_desk.setVisibility(View.GONE);
            tvOrderStatus.setText("已过付款期限");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Writes the remaining time into the pay button, e.g. "支付12:34".
            date.setTime(millisUntilFinished);
            formattedTime = formatter.format(date);
            btnPayNow.setText("支付" + formattedTime);
        }
    }

}
