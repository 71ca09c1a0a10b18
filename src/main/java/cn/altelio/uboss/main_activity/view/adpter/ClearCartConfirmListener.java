/*
 * OK handler for the clear-cart dialog. Through the owning click listener's adapter, it reports a
 * CLEAR_BUTTON cart action and then calls hideLoading on the cart data provider.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class ClearCartConfirmListener implements ConfirmAlertDialog.ButtonClickListener {
    final ClearCartClickListener owner;

    ClearCartConfirmListener(ClearCartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        this.owner.adapter.reportCartAction(TrackingConstants.CLICK_EVENT,
                TrackingConstants.CLEAR_BUTTON);
        this.owner.adapter.cartDataProvider.hideLoading();
    }
}
