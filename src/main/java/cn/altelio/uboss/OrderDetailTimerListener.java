/*
 * When the order's countdown circle reaches zero, stops its timer and reloads the order detail;
 * per-tick updates are ignored.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.views.CirclePercentTimerView;

class OrderDetailTimerListener implements CirclePercentTimerView.TimerListener {
  final MyOrderDetailActivity activity;

  OrderDetailTimerListener(MyOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onTick(long remainTime) {
  }

  @Override public void onTimeUp(boolean gameOver) {
    activity.mCirclePercentView.stopTimer();
    activity.loadOrderDetail(activity.orderId);
  }
}
