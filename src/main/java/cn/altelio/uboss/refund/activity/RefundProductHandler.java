/*
 * Handler for V2_RefundProductActivity. Message 1057, which RefundProductDetailSubscriber sends
 * after storing refundData, triggers bindRefundData; every other code is ignored.
 */
package cn.altelio.uboss.refund.activity;

import android.os.Handler;
import android.os.Message;

class RefundProductHandler extends Handler {
  final V2_RefundProductActivity activity;

  RefundProductHandler(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // sent once the product refund data has been loaded
      case 1057:
        this.activity.bindRefundData();
        return;
      default:
        return;
    }
  }
}
