/*
 * Handles the change-address button of the non-cancelable dialog: it opens the address manager in
 * a way chosen by the address status, then dismisses the dialog and finishes the owning activity.
 */
package cn.altelio.uboss.app_init.delivery;

import android.os.Bundle;

import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class ChangeAddressDialogListener implements ConfirmAlertDialog.ButtonClickListener {
    final PtOrderLocator owner;
    final int addressStatus;
    final ConfirmAlertDialog dialog;

    ChangeAddressDialogListener(PtOrderLocator owner, int addressStatus, ConfirmAlertDialog dialog) {
        this.owner = owner;
        this.addressStatus = addressStatus;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        LogUtils.log("1111");
        // Status 19 reopens the manager with mode 6 and the current pt order's type, tuan id,
        // order id and goods count; status 20 passes only address_status_key 4. Any other status
        // opens nothing but still closes the screen.
        if (addressStatus == 19) {
            AddressManagerActivity.start(owner.context, 6, "", owner.ptOrderType, owner.tuanId,
                    owner.ptOrderId, owner.goodsNumber);
        } else if (addressStatus == 20) {
            Bundle bundle = new Bundle();
            bundle.putInt("address_status_key", 4);
            NavigationUtils.startActivity(owner.context, AddressManagerActivity.class, bundle);
        }

        this.dialog.dismiss();
        owner.activity.finish();
    }
}
