/*
 * Confirm-button handler for the exit dialog that RefundProductBackClickListener shows; confirming
 * finishes that listener's V2_RefundProductActivity.
 */
package cn.altelio.uboss.refund.activity;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class RefundExitDialogListener implements ConfirmAlertDialog.ButtonClickListener {
  final RefundProductBackClickListener parent;

  RefundExitDialogListener(RefundProductBackClickListener refundProductBackClickListener) {
    this.parent = refundProductBackClickListener;
  }

  @Override
  public void onButtonClick(ConfirmAlertDialog dialog) {
    this.parent.activity.finish();
  }
}
