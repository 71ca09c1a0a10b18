/*
 * Connects each view field of MyOrderDetailActivity to the view with the matching id in its
 * inflated layout, and clears those fields again. bind looks up every id through the ButterKnife
 * Finder and casts the result to the field's declared type, in the same order as the fields are
 * declared in the activity. unbind sets the same fields back to null. The activity reaches bind
 * through ButterKnife.bind right after setContentView, so every lookup runs against a content view
 * that already exists.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over T, so the binder also serves subclasses of the activity. The fields it writes have
 * package access in the activity, which is why this binder sits in the same package.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, here the activity passed to ButterKnife.bind. The
   * description string in each call only feeds error messages, naming the field that could not be
   * found or cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view and casts it straight
    // into its field, so a failure at one id stops binding there and leaves all later fields
    // unset.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. Removing any of
    // these ids from the layout therefore makes the activity fail in onCreate rather than later
    // when the field is used.
    view = finder.findRequiredView(source, R.id.order_detail_title, "field 'altelioTitleView'");
    // castView converts to the field's declared type, AltelioTitleView here. A view of another
    // class under this id raises an error carrying the same description text.
    target.altelioTitleView = finder.castView(view, R.id.order_detail_title, "field 'altelioTitleView'");
    // The description names the Java field, not the id, and the two differ here: the pull-down
    // container id feeds totalView.
    view = finder.findRequiredView(source, R.id.order_detail_scroll, "field 'totalView'");
    target.totalView = finder.castView(view, R.id.order_detail_scroll, "field 'totalView'");
    view = finder.findRequiredView(source, R.id.order_detail_scrollview, "field 'order_detail_scrollview'");
    target.order_detail_scrollview = finder.castView(view, R.id.order_detail_scrollview, "field 'order_detail_scrollview'");
    view = finder.findRequiredView(source, R.id.order_detail_white_bg_img, "field 'order_detail_white_bg_img'");
    target.order_detail_white_bg_img = finder.castView(view, R.id.order_detail_white_bg_img, "field 'order_detail_white_bg_img'");
    // tvOrderStatus is both a label and a click target in the activity, so it must stay a TextView
    // under this id.
    view = finder.findRequiredView(source, R.id.order_detail_statue, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.order_detail_statue, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.order_detail_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.order_detail_tel, "field 'tvOrderTel'");
    target.tvOrderTel = finder.castView(view, R.id.order_detail_tel, "field 'tvOrderTel'");
    view = finder.findRequiredView(source, R.id.order_detail_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = finder.castView(view, R.id.order_detail_address, "field 'tvOrderAddress'");
    view = finder.findRequiredView(source, R.id.order_detail_goods_total, "field 'tvOrderTotal'");
    target.tvOrderTotal = finder.castView(view, R.id.order_detail_goods_total, "field 'tvOrderTotal'");
    view = finder.findRequiredView(source, R.id.order_detail_trans, "field 'tvOrderTrans'");
    target.tvOrderTrans = finder.castView(view, R.id.order_detail_trans, "field 'tvOrderTrans'");
    view = finder.findRequiredView(source, R.id.order_detail_first_order_reduce, "field 'tvOrderFirstReduce'");
    target.tvOrderFirstReduce = finder.castView(view, R.id.order_detail_first_order_reduce, "field 'tvOrderFirstReduce'");
    view = finder.findRequiredView(source, R.id.order_detail_coupon, "field 'tvOrderCoupon'");
    target.tvOrderCoupon = finder.castView(view, R.id.order_detail_coupon, "field 'tvOrderCoupon'");
    view = finder.findRequiredView(source, R.id.order_detail_balance_pay, "field 'tvOrderBalance'");
    target.tvOrderBalance = finder.castView(view, R.id.order_detail_balance_pay, "field 'tvOrderBalance'");
    view = finder.findRequiredView(source, R.id.order_detail_due, "field 'tvOrderDue'");
    target.tvOrderDue = finder.castView(view, R.id.order_detail_due, "field 'tvOrderDue'");
    view = finder.findRequiredView(source, R.id.order_detail_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.order_detail_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.order_detail_order_pay_way, "field 'tvOrderPayWay'");
    target.tvOrderPayWay = finder.castView(view, R.id.order_detail_order_pay_way, "field 'tvOrderPayWay'");
    view = finder.findRequiredView(source, R.id.order_detail_statue_arrow_iv, "field 'mOrderStatus_iv'");
    target.mOrderStatus_iv = finder.castView(view, R.id.order_detail_statue_arrow_iv, "field 'mOrderStatus_iv'");
    view = finder.findRequiredView(source, R.id.order_detail_order_get_score_line, "field 'mGetOrderScore_line'");
    target.mGetOrderScore_line = finder.castView(view, R.id.order_detail_order_get_score_line, "field 'mGetOrderScore_line'");
    view = finder.findRequiredView(source, R.id.order_detail_order_get_score_tv, "field 'mGetOrderScore_tv'");
    target.mGetOrderScore_tv = finder.castView(view, R.id.order_detail_order_get_score_tv, "field 'mGetOrderScore_tv'");
    // lvgoodsList is cast to ListView; the activity later sets its adapter and fixes its height
    // from the order data.
    view = finder.findRequiredView(source, R.id.order_detail_goods_list, "field 'lvgoodsList'");
    target.lvgoodsList = finder.castView(view, R.id.order_detail_goods_list, "field 'lvgoodsList'");
    view = finder.findRequiredView(source, R.id.order_detail_order_pay_way_line, "field 'order_pay_way_line'");
    target.order_pay_way_line = finder.castView(view, R.id.order_detail_order_pay_way_line, "field 'order_pay_way_line'");
    view = finder.findRequiredView(source, R.id.order_detail_order_translate_way, "field 'tvOrderTranslateWay'");
    target.tvOrderTranslateWay = finder.castView(view, R.id.order_detail_order_translate_way, "field 'tvOrderTranslateWay'");
    view = finder.findRequiredView(source, R.id.order_detail_order_translate_way_line, "field 'order_pay_translate_line'");
    target.order_pay_translate_line = finder.castView(view, R.id.order_detail_order_translate_way_line, "field 'order_pay_translate_line'");
    view = finder.findRequiredView(source, R.id.order_detail_first_order_reduce_line, "field 'order_first_order_reduce_line'");
    target.order_first_order_reduce_line = finder.castView(view, R.id.order_detail_first_order_reduce_line, "field 'order_first_order_reduce_line'");
    // The id constant and the field name differ in spelling. A rename on either side has to be
    // carried into this pair, into the matching @Bind annotation and into unbind.
    view = finder.findRequiredView(source, R.id.order_detail_banlance_pay_line, "field 'order_balance_pay_line'");
    target.order_balance_pay_line = finder.castView(view, R.id.order_detail_banlance_pay_line, "field 'order_balance_pay_line'");
    view = finder.findRequiredView(source, R.id.order_detail_coupon_dis_line, "field 'order_coupon_dis_line'");
    target.order_coupon_dis_line = finder.castView(view, R.id.order_detail_coupon_dis_line, "field 'order_coupon_dis_line'");
    view = finder.findRequiredView(source, R.id.order_detail_order_pay_time_line, "field 'mOrderPayTime_line'");
    target.mOrderPayTime_line = finder.castView(view, R.id.order_detail_order_pay_time_line, "field 'mOrderPayTime_line'");
    view = finder.findRequiredView(source, R.id.order_detail_order_pay_time_tv, "field 'mOrderPayTime_tv'");
    target.mOrderPayTime_tv = finder.castView(view, R.id.order_detail_order_pay_time_tv, "field 'mOrderPayTime_tv'");
    // The pay desk id is stored under order_detail_pay_desk. The activity reads this view's
    // visibility to size the scroll area, so it must be a view inside this same layout.
    view = finder.findRequiredView(source, R.id.order_detail_due_pay_view, "field 'order_detail_pay_desk'");
    target.order_detail_pay_desk = finder.castView(view, R.id.order_detail_due_pay_view, "field 'order_detail_pay_desk'");
    view = finder.findRequiredView(source, R.id.order_detail_cancle_tv, "field 'cancelOrder_tv'");
    target.cancelOrder_tv = finder.castView(view, R.id.order_detail_cancle_tv, "field 'cancelOrder_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_evaluate_tv, "field 'evaluateOrder_tv'");
    target.evaluateOrder_tv = finder.castView(view, R.id.order_detail_evaluate_tv, "field 'evaluateOrder_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_track_tv, "field 'order_track_tv'");
    target.order_track_tv = finder.castView(view, R.id.order_detail_track_tv, "field 'order_track_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_ok_btn, "field 'order_ok'");
    target.order_ok = finder.castView(view, R.id.order_detail_ok_btn, "field 'order_ok'");
    view = finder.findRequiredView(source, R.id.order_detail_ok_coupon_iv, "field 'ok_coupon_iv'");
    target.ok_coupon_iv = finder.castView(view, R.id.order_detail_ok_coupon_iv, "field 'ok_coupon_iv'");
    // btnPayNow must be a Button, because the payment countdown rewrites its text on every tick.
    view = finder.findRequiredView(source, R.id.order_detail_pay, "field 'btnPayNow'");
    target.btnPayNow = finder.castView(view, R.id.order_detail_pay, "field 'btnPayNow'");
    view = finder.findRequiredView(source, R.id.order_detail_red_packet, "field 'red_package'");
    target.red_package = finder.castView(view, R.id.order_detail_red_packet, "field 'red_package'");
    view = finder.findRequiredView(source, R.id.order_detail_reserve_lable_tv, "field 'mReserveLable_tv'");
    target.mReserveLable_tv = finder.castView(view, R.id.order_detail_reserve_lable_tv, "field 'mReserveLable_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_reserve_query_lable_tv, "field 'mReserveQueryLable_tv'");
    target.mReserveQueryLable_tv = finder.castView(view, R.id.order_detail_reserve_query_lable_tv, "field 'mReserveQueryLable_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_deadtime_rel_line, "field 'mDeadLineRel_line'");
    target.mDeadLineRel_line = finder.castView(view, R.id.order_detail_deadtime_rel_line, "field 'mDeadLineRel_line'");
    // The layout must hold a CirclePercentTimerView here, because the activity calls startTimer
    // and setOnLimitTimeListener on this field.
    view = finder.findRequiredView(source, R.id.order_detail_deadtime_circle_view, "field 'mCirclePercentView'");
    target.mCirclePercentView = finder.castView(view, R.id.order_detail_deadtime_circle_view, "field 'mCirclePercentView'");
    view = finder.findRequiredView(source, R.id.order_detail_deadtime_outtiem_line, "field 'mDeadOutTime_line'");
    target.mDeadOutTime_line = finder.castView(view, R.id.order_detail_deadtime_outtiem_line, "field 'mDeadOutTime_line'");
    view = finder.findRequiredView(source, R.id.order_detail_deadtime_outtiem_text_tv, "field 'mDeadOutTimeText_tv'");
    target.mDeadOutTimeText_tv = finder.castView(view, R.id.order_detail_deadtime_outtiem_text_tv, "field 'mDeadOutTimeText_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_deadtime_outtiem_time_tv, "field 'mDeadOutTimeTime_tv'");
    target.mDeadOutTimeTime_tv = finder.castView(view, R.id.order_detail_deadtime_outtiem_time_tv, "field 'mDeadOutTimeTime_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_imdemnity_line, "field 'mImdemnity_tips_line'");
    target.mImdemnity_tips_line = finder.castView(view, R.id.order_detail_imdemnity_line, "field 'mImdemnity_tips_line'");
    view = finder.findRequiredView(source, R.id.order_detail_imdemnity_text_tv, "field 'mDeadImdemnity_tv'");
    target.mDeadImdemnity_tv = finder.castView(view, R.id.order_detail_imdemnity_text_tv, "field 'mDeadImdemnity_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_dilivery_man_text_tv, "field 'mDiliveryMan_text_tv'");
    target.mDiliveryMan_text_tv = finder.castView(view, R.id.order_detail_dilivery_man_text_tv, "field 'mDiliveryMan_text_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_booking_order_tips_tv, "field 'mBookingOrder_tips_tv'");
    target.mBookingOrder_tips_tv = finder.castView(view, R.id.order_detail_booking_order_tips_tv, "field 'mBookingOrder_tips_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_reminder_tv, "field 'reminder'");
    target.reminder = finder.castView(view, R.id.order_detail_reminder_tv, "field 'reminder'");
    view = finder.findRequiredView(source, R.id.order_detail_refund_tv, "field 'refund'");
    target.refund = finder.castView(view, R.id.order_detail_refund_tv, "field 'refund'");
    view = finder.findRequiredView(source, R.id.order_detail_query_img, "field 'query_img'");
    target.query_img = finder.castView(view, R.id.order_detail_query_img, "field 'query_img'");
    view = finder.findRequiredView(source, R.id.order_detail_refund_line, "field 'mRefund_line'");
    target.mRefund_line = finder.castView(view, R.id.order_detail_refund_line, "field 'mRefund_line'");
    // The refund list gets its adapter in initView immediately after binding, so the view has to
    // exist even for orders with no refund records.
    view = finder.findRequiredView(source, R.id.order_detail_refund_listview, "field 'mRefund_listview'");
    target.mRefund_listview = finder.castView(view, R.id.order_detail_refund_listview, "field 'mRefund_listview'");
    view = finder.findRequiredView(source, R.id.order_detail_order_delivery_ll, "field 'delivery_ll'");
    target.delivery_ll = finder.castView(view, R.id.order_detail_order_delivery_ll, "field 'delivery_ll'");
    // These are the last lookups. Because the pairs follow the field order, a new field means
    // inserting a pair at its position here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.order_detail_order_delivery_info_tv, "field 'delivery_info_tv'");
    target.delivery_info_tv = finder.castView(view, R.id.order_detail_order_delivery_info_tv, "field 'delivery_info_tv'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the binder itself holds no view
   * references. Activity code that touches one of these fields after this has run dereferences
   * null.
   */
  @Override public void unbind(T target) {
    // Only the fields are cleared; listeners, adapters and text already set on these views are
    // left as they were.
    target.altelioTitleView = null;
    target.totalView = null;
    target.order_detail_scrollview = null;
    target.order_detail_white_bg_img = null;
    target.tvOrderStatus = null;
    target.tvOrderName = null;
    target.tvOrderTel = null;
    target.tvOrderAddress = null;
    target.tvOrderTotal = null;
    target.tvOrderTrans = null;
    target.tvOrderFirstReduce = null;
    target.tvOrderCoupon = null;
    target.tvOrderBalance = null;
    target.tvOrderDue = null;
    target.tvOrderId = null;
    target.tvOrderPayWay = null;
    target.mOrderStatus_iv = null;
    target.mGetOrderScore_line = null;
    target.mGetOrderScore_tv = null;
    target.lvgoodsList = null;
    target.order_pay_way_line = null;
    target.tvOrderTranslateWay = null;
    target.order_pay_translate_line = null;
    target.order_first_order_reduce_line = null;
    target.order_balance_pay_line = null;
    target.order_coupon_dis_line = null;
    target.mOrderPayTime_line = null;
    target.mOrderPayTime_tv = null;
    target.order_detail_pay_desk = null;
    target.cancelOrder_tv = null;
    target.evaluateOrder_tv = null;
    target.order_track_tv = null;
    target.order_ok = null;
    target.ok_coupon_iv = null;
    target.btnPayNow = null;
    target.red_package = null;
    target.mReserveLable_tv = null;
    target.mReserveQueryLable_tv = null;
    target.mDeadLineRel_line = null;
    target.mCirclePercentView = null;
    target.mDeadOutTime_line = null;
    target.mDeadOutTimeText_tv = null;
    target.mDeadOutTimeTime_tv = null;
    target.mImdemnity_tips_line = null;
    target.mDeadImdemnity_tv = null;
    target.mDiliveryMan_text_tv = null;
    target.mBookingOrder_tips_tv = null;
    target.reminder = null;
    target.refund = null;
    target.query_img = null;
    target.mRefund_line = null;
    target.mRefund_listview = null;
    target.delivery_ll = null;
    // This list must stay in step with bind. A field that is bound but not cleared would keep its
    // view reachable from the activity after unbind.
    target.delivery_info_tv = null;
  }
}
