/*
 * Dialog button callback that finishes V2_RefundProductActivity. It ignores the dialog argument
 * and holds the activity directly.
 */
package cn.altelio.uboss.refund.activity;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class RefundProductDialogFinishListener implements ConfirmAlertDialog.ButtonClickListener {
  final V2_RefundProductActivity activity;

  RefundProductDialogFinishListener(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void onButtonClick(ConfirmAlertDialog dialog) {
    this.activity.finish();
  }
}
