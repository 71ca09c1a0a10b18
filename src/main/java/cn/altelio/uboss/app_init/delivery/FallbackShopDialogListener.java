/*
 * OK-button handler of the change-address dialog: it keeps the located shop, switches the main tab
 * with -1 and closes the current activity.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class FallbackShopDialogListener implements ConfirmAlertDialog.ButtonClickListener {
    final PtOrderLocator owner;
    final ShopInfoResponse data;
    final int position;
    final ConfirmAlertDialog dialog;

    FallbackShopDialogListener(PtOrderLocator owner, ShopInfoResponse data, int position, ConfirmAlertDialog dialog) {
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        // Data is null when the dialog came from a match failure, so nothing is saved then; the
        // tab switch, dismissal and finish still run.
        if (data != null) {
            owner.saveAddressAndNotify(position, data);
        }
        NavigationUtils.switchMainTab(owner.context, -1);
        this.dialog.dismiss();
        owner.activity.finish();
    }
}
