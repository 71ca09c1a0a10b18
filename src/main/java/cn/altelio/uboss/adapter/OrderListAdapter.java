/*
 * Binds a list of OrderItem records to order-list rows. For each row, getView picks the visible
 * buttons and texts from the order's status string and flags, and fills a goods grid through
 * GoodsImageAdapter. For orders with a delivery countdown, it starts the row's
 * CirclePercentTimerView with a CountDownListener, which writes remaining time back into the
 * shared orders list. Each bind creates fresh click listeners that hold this adapter and read its
 * context, orderKind, handler and mode when tapped. setOrders only refills the list, so the caller
 * must trigger the redraw.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.OrderItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.CirclePercentTimerView;
import cn.altelio.uboss.views.MyNoClickGridView;
import cn.altelio.uboss.views.OvertimePayDialog;
import cn.altelio.uboss.views.PayDeskDialog;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Package-private so the click listeners in this package can reach it through their adapter
     * reference.
     */
    Context context;
    private String orderKind;
    private Handler handler;


    /**
     * Shared with CountDownListener, which updates entries by position. setOrders refills this
     * same list object rather than replacing it.
     */
    List<OrderItem> orders = new ArrayList<OrderItem>();

    /**
     * Message for showConfirmDialog; it is replaced on every setOrders call.
     */
    String dialogMessage="";

    /**
     * handler and mode are only handed on to PayDeskDialog when a pay button is tapped.
     */
    public OrderListAdapter(Context context, Handler handler, int mode) {
        super();
        this.context = context;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderItem order = orders.get(position);
        OrderListViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_orderlist_lv, null);
            holder = new OrderListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderListViewHolder) convertView.getTag();
        }
        final String status = order.status;

        Glide.with(context).load(order.order_type_icon).into(holder.typeIcon);

        //付款按钮
        if ("待支付".equals(status)) {
            // Only orders awaiting payment show the pay button, although its listener is attached
            // below for every order.
            holder.payButton.setVisibility(View.VISIBLE);
        } else {
            holder.payButton.setVisibility(View.GONE);
        }
        //取消的订单 文字颜色 和 已过付款期限的订单文字颜色一样变灰
        if ("已取消".equals(status) || "已过付款期限".equals(status)) {
            // Cancelled and payment-expired orders share the gray status color; every other status
            // uses the subject color.
            holder.statusText.setTextColor(context.getResources().getColor(R.color.gray_text));
        } else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.subject_color));
        }

        //显示物流追踪
        if ("待支付".equals(status) || "付款确认中".equals(status) || "已取消".equals(status) || "已过付款期限".equals(status)) {
            // Tracking is hidden for four statuses: awaiting payment, payment confirming,
            // cancelled and payment expired. Every other status shows it with a listener bound to
            // this order.
            holder.trackText.setVisibility(View.GONE);
        } else {
            holder.trackText.setVisibility(View.VISIBLE);
            holder.trackText.setOnClickListener(new OrderTrackClickListener(this, order));
        }

        if (order.show_confirm == 1) { // 可以确认收货时显示确认收货按钮
            holder.okButton.setVisibility(View.VISIBLE);
            holder.okButton.setOnClickListener(new ConfirmReceiptClickListener(this, order));
        } else {
            holder.okButton.setVisibility(View.GONE);
        }

        // When give_coupon is 1, the coupon badge is loaded from the order's coupon_flag URL.
        if (order.give_coupon == 1) {
            holder.couponIcon.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(order.coupon_flag, holder.couponIcon);
        } else {
            holder.couponIcon.setVisibility(View.GONE);
        }

        // 待付款金额
        String leftDue = (Double.parseDouble(order.due) - Double.parseDouble(order.due3)) + "";
        // leftDue is due minus due3, both parsed as doubles and joined into a string; for example,
        // due "100" and due3 "30" give "70.0". The listener receives due3 as the amount and
        // leftDue as the balance.
        PayClickListener payListener = new PayClickListener(position, order.order_id, order.due3, leftDue, order.order_type);
        holder.payButton.setOnClickListener(payListener);
        // Tag 1 turns into "1" in the listener's getTag().toString(), which matches
        // IMMEDIATELY_PAY, so the tap opens the pay desk.
        holder.payButton.setTag(Integer.valueOf(1));

        // A new grid adapter on each bind keeps a recycled row from showing the previous order's
        // images.
        holder.goodsGrid.setAdapter(new GoodsImageAdapter(context, order.image_list));

        holder.dateText.setText(order.order_time);
        holder.statusText.setText(order.status);
        // Appending an empty string makes count into text; passing an int to setText would be read
        // as a resource id.
        holder.totalNumText.setText(order.count + "");
        holder.moneyText.setText(order.due);
        if (1 == order.eval_flag && order.show_confirm != 1) { //可评价状态且不为可确认收货 显示订单评价
            holder.evaluateText.setVisibility(View.VISIBLE);
            holder.evaluateText.setText("订单评价");
        } else if (1 == order.eval_ed_flag) { //已评价 显示查看评价
            holder.evaluateText.setText("查看评价");
            holder.evaluateText.setVisibility(View.VISIBLE);
        } else {
            holder.evaluateText.setVisibility(View.GONE);
        }
        // 待付款 优先级最高
        if ("待支付".equals(status)){
            // Placed after the evaluation checks so that awaiting payment overrides whatever they
            // chose.
            holder.evaluateText.setVisibility(View.GONE);
        }

        // The listener is attached even when the text is hidden.
        holder.evaluateText.setOnClickListener(new WeexOrderClickListener(this, order));
        // Red is the default background; the countdown branches below set it again, and only a
        // delivery completed in time turns it green.
        holder.outtimeLine.setBackground(context.getResources().getDrawable(R.drawable.radius_circle_red));

        if (order.if_count_down) {
            holder.deadlineLine.setVisibility(View.VISIBLE);
            holder.indemnityText.setText(order.out_compensate_text);

            if (order.if_overtime) { //配送时间结束
                // Overtime path: the timer is hidden and the order's count_down_text is shown,
                // with the label depending on whether delivery completed.
                holder.timerView.setVisibility(View.GONE);
                holder.outtimeLine.setVisibility(View.VISIBLE);
                holder.outtimeLine.setBackgroundResource(R.drawable.radius_circle_red);
                holder.outtimeTime.setVisibility(View.VISIBLE);
                holder.outtimeTime.setText(order.count_down_text);
                if (!order.if_complete) {//配送未完成
                    holder.outtimeText.setText("配送超时");
                } else {//配送完成
                    holder.outtimeText.setText("超时送达");
                }
            } else {//配送时间未结束
                // For example, total 1800 with paid_tick 1000 and current_tick 1600 gives 1800 -
                // 600 = 1200 remaining.
                int count_total_time = order.count_total_time;
                holder.outtimeTime.setVisibility(View.GONE);
                // 剩余时间 = 总时长 - (当前时间 - 支付时间)
                long how_long_time = count_total_time - (order.current_tick - order.paid_tick);

                LogUtils.log("---how_long_time----" + order.how_long_time);
                // Only a zero value is replaced, so the first bind seeds it and later binds reuse
                // the value CountDownListener keeps updating. orders.get(position) is the same
                // object as order, so the next log already shows the new value.
                if (order.how_long_time == 0) {
                    orders.get(position).setHow_long_time(how_long_time);
                    LogUtils.log("---how_long_time----" + order.how_long_time);
                }

                LogUtils.log("----how_long_time---" + order.how_long_time);
                if (!order.if_complete) { //配送未完成
                    holder.outtimeLine.setBackgroundResource(R.drawable.radius_circle_red);
                    // This text belongs to outtimeLine, which is hidden on this path.
                    holder.outtimeText.setText("请刷新");
                    holder.timerView.setVisibility(View.VISIBLE);
                    holder.outtimeLine.setVisibility(View.GONE);

                    // The timer starts from the stored remaining time, with the total passed as a
                    // double along with the estimated delivery time.
                    holder.timerView.startTimer(order.how_long_time, count_total_time * 1d, order.estimate_delivery_time);
                    // Set after startTimer, the listener holds this holder and position, so a
                    // recycled row's timer reports to the position bound most recently.
                    holder.timerView.setOnLimitTimeListener(new CountDownListener(this,holder,position));

                } else {//配送完成
                    holder.timerView.setVisibility(View.GONE);
                    holder.outtimeLine.setVisibility(View.VISIBLE);
                    holder.outtimeLine.setBackgroundResource(R.drawable.radius_circle_green);
                    holder.outtimeText.setText("配送完成");
                }
            }
        } else {
            holder.deadlineLine.setVisibility(View.GONE);
        }

        // Bound on every row, whatever the deadline block's visibility.
        holder.indemnityLine.setOnClickListener(new ActionClickListener(this));
        return convertView;
    }


    /**
     * Looks up every child view once per inflated row and stores itself as the row's tag, which
     * getView also does.
     */
    class OrderListViewHolder {
        ImageView typeIcon;
        LinearLayout deadlineLine;
        CirclePercentTimerView timerView;
        LinearLayout outtimeLine;
        TextView outtimeText;
        TextView outtimeTime;
        TextView indemnityText;
        LinearLayout indemnityLine;
        ImageView indemnityTipsIcon;
        MyNoClickGridView goodsGrid;
        TextView dateText, statusText, totalNumText, moneyText, payButton, evaluateText;
        TextView trackText;
        TextView refundText;
        RelativeLayout okButton;
        ImageView couponIcon;

        public OrderListViewHolder(View convertView) {
            typeIcon = (ImageView) convertView.findViewById(R.id.item_orderlist_order_type_tv);
            deadlineLine = (LinearLayout) convertView.findViewById(R.id.item_orderlist_deadtime_rel_line);
            timerView = (CirclePercentTimerView) convertView.findViewById(R.id.item_orderlist_deadtime_circle_view);
            outtimeLine = (LinearLayout) convertView.findViewById(R.id.item_orderlist_deadtime_outtiem_line);
            outtimeText = (TextView) convertView.findViewById(R.id.item_orderlist_deadtime_outtiem_text_tv);
            outtimeTime = (TextView) convertView.findViewById(R.id.item_orderlist_deadtime_outtiem_time_tv);
            indemnityText = (TextView) convertView.findViewById(R.id.item_orderlist_imdemnity_text_tv);
            indemnityLine = (LinearLayout) convertView.findViewById(R.id.item_orderlist_imdemnity_line);
            indemnityTipsIcon = (ImageView) convertView.findViewById(R.id.item_orderlist_imdemnity_tips_tv);
            goodsGrid = (MyNoClickGridView) convertView.findViewById(R.id.item_orderlist_goodimg_gridview);
            dateText = (TextView) convertView.findViewById(R.id.item_orderlist_date_tv);
            statusText = (TextView) convertView.findViewById(R.id.item_orderlist_order_status_tv);
            totalNumText = (TextView) convertView.findViewById(R.id.item_orderlist_totalnum_tv);
            moneyText = (TextView) convertView.findViewById(R.id.item_orderlist_money_tv);
            payButton = (TextView) convertView.findViewById(R.id.item_orderlist_payfor_btn_tv);
            evaluateText = (TextView) convertView.findViewById(R.id.item_orderlist_order_evaluate_tv);
            trackText = (TextView) convertView.findViewById(R.id.item_orderlist_order_track_tv);
            okButton = (RelativeLayout) convertView.findViewById(R.id.item_orderlist_order_ok_btn);
            couponIcon = (ImageView) convertView.findViewById(R.id.order_list_ok_coupon_iv);
            refundText = (TextView) convertView.findViewById(R.id.order_detail_refund_tv);
            convertView.setTag(this);
        }
    }

    @NBSInstrumented
    class PayClickListener implements View.OnClickListener {
        /**
         * Compared with the tapped view's tag; only a tag whose text is "1" opens the pay desk.
         */
        public final static String IMMEDIATELY_PAY = "1";

        private String orderId;
        private String dueAmount;
        private int position;
        private String balance;
        private String orderType;

        /**
         * getView passes the order's due3 as due and the computed leftDue as balance.
         */
        public PayClickListener(int position, String order_id, String due, String balance, String orderType) {
            super();
            this.position = position;
            this.orderId = order_id;
            this.dueAmount = due;
            this.balance = balance;
            this.orderType = orderType;
        }

        @Override
        public void onClick(View v) {
            // The tapped view must carry a tag. orderKind, handler and mode are read from the
            // enclosing adapter at tap time, so values set after binding still apply.
            NBSEventTraceEngine.onClickEventEnter(v, this);if (IMMEDIATELY_PAY.equals(v.getTag().toString())) {
                TCAgent.onEvent(context, "订单列表购买");
                TrackingManager.reportEvent(TrackingConstants.PAGE_0021, TrackingConstants.ORDER_LIST_PAGE, TrackingConstants.PAY_BUTTON);
                LogUtils.log("点击订单列表中的立即支付，postion=" + position + "; order_id:" + orderId + "; due:" + dueAmount);
                PayDeskDialog.show2(context, orderId, dueAmount, orderKind, handler,mode,
                        balance,orderType);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Copies entries into the existing list and stores the dialog message. It does not notify
     * observers, and orders must be non-null for addAll.
     */
    public void setOrders(List<OrderItem> orders, String message) {
        this.orders.clear();
        this.orders.addAll(orders);
        this.dialogMessage = message;

    }

    /**
     * PayClickListener reads this when tapped, not when the row is bound.
     */
    public void setOrderKind(String orderKind) {
        this.orderKind = orderKind;
    }

    private int mode;


    /**
     * Each call builds a new dialog with the message from the last setOrders; tapping outside it
     * dismisses it.
     */
    public void showConfirmDialog() {

        final OvertimePayDialog overtimePayDialog = new OvertimePayDialog(context,dialogMessage);
        overtimePayDialog.setCanceledOnTouchOutside(true);
        overtimePayDialog.show();
    }
}
