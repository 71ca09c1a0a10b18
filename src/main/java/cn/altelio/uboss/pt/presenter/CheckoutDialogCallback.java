/*
 * Acts on the confirm button of the checkout error dialog according to the ret code stored with
 * it.
 */
package cn.altelio.uboss.pt.presenter;

import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class CheckoutDialogCallback implements ConfirmAlertDialog.ButtonClickListener {
    final CheckoutHandler owner;
    final int code;

    CheckoutDialogCallback(CheckoutHandler owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        // For example ret -8 switches to main tab 1, while -6 or -7 reopen address selection only
        // when the checkout came from detail.
        if (code == -99 || code == -8 || code == -9) {
            NavigationUtils.switchMainTab(owner.presenter.context, 1);
        }
        if ((code == -6 || code == -7) && owner.presenter.fromDetail) {// 重新选择地址
            owner.presenter.openAddressManager();
        }

        if (code == -10) {
        }
    }
}
