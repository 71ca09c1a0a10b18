/*
 * Title-bar back handler for V2_RefundProductActivity that asks for confirmation before leaving.
 * The click only opens the dialog; its confirm callback, RefundExitDialogListener, is what
 * finishes the activity.
 */
package cn.altelio.uboss.refund.activity;

import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class RefundProductBackClickListener implements AltelioTitleView.TitleViewClickListener {
  final V2_RefundProductActivity activity;

  RefundProductBackClickListener(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void onClick(AltelioTitleView v) {
    DialogUtils.showConfirmDialog(this.activity.context, "掌柜提醒", "确认退出退款申请？", false, new RefundExitDialogListener(this));
  }
}
