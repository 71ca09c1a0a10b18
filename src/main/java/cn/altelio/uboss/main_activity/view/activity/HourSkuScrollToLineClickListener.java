/*
 * Scrolls the hour SKU detail page to the section marked by scrollViewLine when its tab is tapped.
 * It selects title tab 1, clears shouldUpdateTab and logs the click.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.DisplayUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuScrollToLineClickListener implements View.OnClickListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuScrollToLineClickListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Does nothing until the product detail has loaded, but still closes the trace.
        if (this.activity.productDetail == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.updateTitleTab(1);
        this.activity.shouldUpdateTab = false;
        // Stops 50 dp above the line, converted to pixels for the device. Example: a line at y
        // 2000, with 50 dp equal to 150 px, scrolls to 1850.
        this.activity.scrollView.scrollTo(0, ((int) this.activity.scrollViewLine.getY()) - DisplayUtils.dpToPx(this.activity.context, 50));
        this.activity.trackEvent(TrackingConstants.TAB_DETAIL_BUTTON, TrackingConstants.CLICK_EVENT);
        NBSEventTraceEngine.onClickEventExit();
    }
}
