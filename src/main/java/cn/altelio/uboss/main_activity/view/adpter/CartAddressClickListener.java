/*
 * Opens the address manager from the cart. On tap it reports an address-change click first, then
 * starts HomeAddrMgActivity with an "address_status_key" value chosen from the current cart count.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.os.Bundle;
import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.app_init.activity.HomeAddrMgActivity;
import cn.altelio.uboss.utils.NavigationUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartAddressClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;

    CartAddressClickListener(FragmentCartRecycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.adapter.reportCartAction(
                TrackingConstants.CLICK_EVENT, TrackingConstants.ADDRESS_CHANGE_BUTTON);
        Bundle bundle = new Bundle();
        // Only a count of exactly 1 sends 9. A count of 0 and every other count, negatives
        // included, send 17, so the case 0 branch and the default give the same value. For
        // example, 3 items in the cart send 17.
        switch (adapter.cartDataProvider.getCartCount()) {
            case 0:
                bundle.putInt("address_status_key", 17);
                break;
            case 1:
                bundle.putInt("address_status_key", 9);
                break;
            default:
                bundle.putInt("address_status_key", 17);
                break;
        }
        NavigationUtils.startActivity(v.getContext(), HomeAddrMgActivity.class,
                bundle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
