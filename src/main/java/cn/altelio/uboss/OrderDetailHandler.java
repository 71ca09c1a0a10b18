/*
 * Dispatches messages on the order detail screen's handler to MyOrderDetailActivity: 4657 reloads
 * the order, 1016 takes an OrderDetailResponse from msg.obj and redraws the page, and 1061, sent
 * by OrderDetailRefundObserver, shows or hides the refund section from pendingItems.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.altelio.uboss.model.OrderDetailResponse;
import cn.altelio.uboss.utils.ToastUtils2;

class OrderDetailHandler extends Handler {
  final MyOrderDetailActivity activity;

  OrderDetailHandler(MyOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 4657:
        activity.loadOrderDetail(activity.orderId);
        break;
      case 1016:
        // msg.obj must be an OrderDetailResponse here, or the cast throws.
        activity.orderDetail = (OrderDetailResponse) msg.obj;
        activity.totalView.onRefreshComplete("加载完成");
        activity.bindOrderDetail();
        activity.order_detail_scrollview.smoothScrollTo(0, 0);
        break;
      case 1061:
        // With at least one item the adapter gets the list, the section is shown and the list and
        // scroll heights are adjusted before scrolling to the top; a null or empty list hides the
        // section.
        if (activity.pendingItems != null && activity.pendingItems.size() > 0) {
          activity.refundAdapter.setItems(activity.pendingItems);
          activity.mRefund_line.setVisibility(View.VISIBLE);
          ToastUtils2.setListViewHeight(activity.mRefund_listview);
          activity.adjustScrollHeight();
          activity.order_detail_scrollview.smoothScrollTo(0, 0);
        } else {
          activity.mRefund_line.setVisibility(View.GONE);
        }
        break;
      default:
    }
  }
}
