/*
 * Decides what tapping a refund-list row does, reading that row from the activity's cartItems by
 * its adapter position. A row with is_custom_service 0 opens V2_RefundProductActivity for the
 * detail's order_id and the row's product_id. Any other value shows the row's alert text in a
 * dialog instead.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;

import cn.altelio.uboss.refund.adapter.RefundListAdapter;
import cn.altelio.uboss.refund.bean.RefundCartItem;
import cn.altelio.uboss.utils.DialogUtils;

class RefundListItemClickListener implements RefundListAdapter.OnItemClickListener {
  final RefundListActivity activity;

  RefundListItemClickListener(RefundListActivity refundListActivity) {
    this.activity = refundListActivity;
  }

  @Override
  public void onItemClick(View view, int position) {
    if (((RefundCartItem) this.activity.cartItems.get(position)).is_custom_service == 0) {
      V2_RefundProductActivity.start(this.activity, this.activity.refundDetail.order_id, ((RefundCartItem) this.activity.cartItems.get(position)).product_id);
    } else {
      DialogUtils.showAlertDialog(this.activity.context, "掌柜提示", ((RefundCartItem) this.activity.cartItems.get(position)).alert, true);
    }
  }
}
