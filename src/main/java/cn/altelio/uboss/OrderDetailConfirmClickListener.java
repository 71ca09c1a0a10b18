/*
 * On confirmation, asks the order detail screen's presenter to cancel the order whose id the
 * activity holds in orderId.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class OrderDetailConfirmClickListener implements ConfirmAlertDialog.ButtonClickListener {
  final MyOrderDetailActivity activity;

  OrderDetailConfirmClickListener(MyOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onButtonClick(ConfirmAlertDialog dialog) {
    activity.orderPresenter.cancelOrder(activity.orderId);
  }
}
