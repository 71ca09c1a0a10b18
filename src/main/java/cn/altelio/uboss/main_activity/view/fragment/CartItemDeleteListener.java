/*
 * Confirm-button handler for a cart item's delete dialog: a press records a delete-button tracking
 * event with the item's product id and title, then hands the item to the fragment's presenter
 * through updateCartItem.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class CartItemDeleteListener implements ConfirmAlertDialog.ButtonClickListener {
    final CartFragment cartFragment;
    final CartGoodData item;

    CartItemDeleteListener(CartFragment cartFragment, CartGoodData item) {
        this.cartFragment = cartFragment;
        this.item = item;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        cartFragment.trackEvent(TrackingConstants.DELETE_BUTTON, item.product_id, item.title);
        cartFragment.presenter.updateCartItem(item);
    }
}
