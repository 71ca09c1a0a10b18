/*
 * Dispatches order list screen messages: 1015, sent by OrderListObserver after a successful load,
 * renders activity.orderListResponse, and 65793 logs and refreshes the orders. Other codes are
 * ignored.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.utils.LogUtils;

class OrderListHandler extends Handler {
  final MyOrderListActivity activity;

  OrderListHandler(MyOrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1015:
        activity.handleOrderList(activity.orderListResponse);
        break;
      case 65793:
        LogUtils.log("----ddd");
        activity.refreshOrders();
        break;
      default:
    }
  }
}
