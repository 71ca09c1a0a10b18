/*
 * Returns the hour SKU detail page to the top when the product tab is tapped. It selects tab 0,
 * clears shouldUpdateTab and logs the click.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuScrollTopClickListener implements View.OnClickListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuScrollTopClickListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Ignored until productDetail is set. The trace exit still runs before returning, so each
        // enter is matched.
        if (this.activity.productDetail == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.updateTitleTab(0);
        this.activity.shouldUpdateTab = false;
        // The top is offset 0, 0 with no header margin, unlike the other two tabs.
        this.activity.scrollView.scrollTo(0, 0);
        this.activity.trackEvent(TrackingConstants.TAB_PRODUCT_BUTTON, TrackingConstants.CLICK_EVENT);
        NBSEventTraceEngine.onClickEventExit();
    }
}
