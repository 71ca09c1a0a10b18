/*
 * OK-button handler of the plain confirm dialog; it accepts the located shop despite the warning
 * shown, switches the main tab with -1, dismisses and finishes the activity.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class GpsShopDialogListener implements ConfirmAlertDialog.ButtonClickListener {
    final PtOrderLocator owner;
    final ShopInfoResponse data;
    final int position;
    final ConfirmAlertDialog dialog;

    GpsShopDialogListener(PtOrderLocator owner, ShopInfoResponse data, int position, ConfirmAlertDialog dialog) {
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        // showMessageDialog passes null data, so in that case only navigation and closing happen
        // and saved data is left as it was.
        if (data != null) {
            owner.saveAddressAndNotify(position, data);
        }
        NavigationUtils.switchMainTab(owner.context, -1);
        this.dialog.dismiss();
        owner.activity.finish();
    }
}
