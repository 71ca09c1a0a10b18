/*
 * Confirm-button handler for the delete dialog that asks the activity to delete the current
 * address.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class ConfirmDeleteDialogListener implements ConfirmAlertDialog.ButtonClickListener {

    final AddressAddActivity activity;

    ConfirmDeleteDialogListener(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        // Deletion runs only in status 21 with an address that has an id. Otherwise the click does
        // nothing.
        if (activity.status == 21 && activity.address != null && activity.address.id != null) {
            activity.deleteAddress(activity.address.id);
        }
    }

}
