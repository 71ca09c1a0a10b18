/*
 * Cancel-button handler for PtOrderLocator's plain confirm dialog; it only dismisses the dialog
 * captured at construction and leaves the saved address, shop data and activity untouched.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class CancelDialogListener implements ConfirmAlertDialog.ButtonClickListener {
    final PtOrderLocator owner;
    final ConfirmAlertDialog dialog;

    CancelDialogListener(PtOrderLocator owner, ConfirmAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        this.dialog.dismiss();
    }
}
