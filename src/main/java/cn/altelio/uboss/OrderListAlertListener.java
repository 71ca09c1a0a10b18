/*
 * Action for the order review prompt on the order list: it opens the Weex page for alert_order_id,
 * taken from the OrderListResponse captured at construction, then reports the order evaluation
 * tracking event.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.listener.ActionCallback;
import cn.altelio.uboss.model.OrderListResponse;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.weex.WeexNetworkActivity;

class OrderListAlertListener implements ActionCallback {
  final MyOrderListActivity activity;
  final OrderListResponse order;

  OrderListAlertListener(MyOrderListActivity activity, OrderListResponse order) {
    this.activity = activity;
    this.order = order;
  }

  @Override public void onClick() {
    WeexNetworkActivity.startForOrder(activity.context, order.alert_order_id);
    TrackingManager.reportEvent(TrackingConstants.PAGE_0045, TrackingConstants.ORDER_REVIEW_DIALOG_PAGE, TrackingConstants.ORDER_EVALUATION_BUTTON);
  }
}
