/*
 * Handles the buy button on the hour SKU detail screen. Once the product detail has loaded and
 * ToastUtils2.checkAllowed passes, it asks the activity to add the item to the cart and records a
 * buy-button click.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuBuyClickListener implements View.OnClickListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuBuyClickListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Taps that arrive before the detail loads are ignored. The trace exit is also called
        // here, so the enter call stays paired.
        if (this.activity.productDetail == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (ToastUtils2.checkAllowed(this.activity.context)) {
            this.activity.addToCartIfAllowed();
            this.activity.trackEvent(TrackingConstants.BUY_BUTTON, TrackingConstants.CLICK_EVENT);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
