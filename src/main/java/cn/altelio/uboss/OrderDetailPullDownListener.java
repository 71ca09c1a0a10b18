/*
 * Reloads the order held in orderId whenever the order detail scroll view is pulled down.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.pulltorefreshscrollview.PullDownScrollView;

class OrderDetailPullDownListener implements PullDownScrollView.OnPullDownListener {
  final MyOrderDetailActivity activity;

  OrderDetailPullDownListener(MyOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onPullDown(PullDownScrollView view) {
    activity.loadOrderDetail(activity.orderId);
  }
}
