/*
 * Dialog button handler that closes the address screen whenever it is clicked.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class DialogCancelListener implements ConfirmAlertDialog.ButtonClickListener {

    final AddressAddActivity activity;

    DialogCancelListener(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        activity.finish();
    }

}
