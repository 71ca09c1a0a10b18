/*
 * Opens the cart from the item detail page only where the current shop allows purchase and the
 * user passes the login check; a shop that allows neither option gets an on-screen message
 * instead.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.activity.CartActivity;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.CommonUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuCartClickListener implements View.OnClickListener {
    final HourSkuDetailFragment fragment;

    HourSkuCartClickListener(HourSkuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null result from getShopInfo counts as allowed. Otherwise shop_1h or shop_24h
        // must be set before the cart can open.
        if (Global.getShopInfo() == null || Global.getShopInfo().shop_1h || Global.getShopInfo().shop_24h) {
            // If checkLogin returns false, nothing opens and no event is tracked; the tracking
            // call runs only after the cart Activity is started.
            if (CommonUtils.checkLogin(view.getContext())) {
                NavigationUtils.startActivity(view.getContext(), CartActivity.class);
                this.fragment.trackEvent(TrackingConstants.CART_BUTTON);
            }
            // Both branches call onClickEventExit before leaving, keeping it paired with the enter
            // call above.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        CommonUtils.showMessage(this.fragment.getContext(), "当前地址不可购买");
        NBSEventTraceEngine.onClickEventExit();
    }
}
