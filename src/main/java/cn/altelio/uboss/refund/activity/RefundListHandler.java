package cn.altelio.uboss.refund.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Applies a loaded refund list to RefundListActivity's views. RefundListSubscriber stores
 * refundDetail and then sends message 1056, which this handler turns into an adapter update and
 * the message text.
 */
class RefundListHandler extends Handler {
  final RefundListActivity activity;

  RefundListHandler(RefundListActivity refundListActivity) {
    this.activity = refundListActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // sent once the refund list has been loaded
      case 1056:
        // Clearing before addAll replaces the rows, so a repeated load does not duplicate them.
        this.activity.cartItems.clear();
        this.activity.cartItems.addAll(this.activity.refundDetail.cart);
        this.activity.adapter.setItems(this.activity.cartItems);
        this.activity.mMsg_tv.setText(this.activity.refundDetail.message);
        return;
      default:
        return;
    }
  }
}
