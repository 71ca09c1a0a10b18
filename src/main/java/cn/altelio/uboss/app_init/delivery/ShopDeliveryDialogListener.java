/*
 * OK handler of the cart-warning dialog for statuses 9, 17 and 18: it saves the new address and
 * shop, closes the screen, and for status 9 also opens the main activity.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class ShopDeliveryDialogListener implements ConfirmAlertDialog.ButtonClickListener {
    final PtOrderLocator owner;
    final int position;
    final ShopInfoResponse data;

    ShopDeliveryDialogListener(PtOrderLocator owner, int position, ShopInfoResponse data) {
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        // The data is never null here, since handleLocateResult shows this dialog only with a
        // located result.
        owner.saveAddressAndNotify(position, data);
        owner.activity.finish();
        if (owner.addressStatus == 9) {
            NavigationUtils.startActivity(owner.context, V4_MainActivity.class);
        }
    }
}
