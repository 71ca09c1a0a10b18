/*
 * Handles taps on the cart's voucher-select button. It first logs a click event through the
 * adapter. It then opens the coupon screen when the cart list is empty, or asks the adapter's cart
 * data provider to show its dialog when the cart has items.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.MyCouponActivity;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.main_activity.cart2.CartPresenterData;
import cn.altelio.uboss.utils.NavigationUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartButtonClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;
    final CartPresenterData cartData;

    CartButtonClickListener(FragmentCartRecycleAdapter adapter, CartPresenterData cartData) {
        this.adapter = adapter;
        this.cartData = cartData;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        adapter.reportCartAction(TrackingConstants.CLICK_EVENT, TrackingConstants.VOUCHER_SELECT_BUTTON);
        // A size of zero counts as empty, so even one cart item sends the tap to the dialog
        // instead of the coupon screen.
        if (cartData.getCartList().size() <= 0) {
            NavigationUtils.startActivity(view.getContext(), MyCouponActivity.class);
        } else {
            adapter.cartDataProvider.showDialog(view.getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
