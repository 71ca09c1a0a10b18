/*
 * Scrolls the hour SKU detail page to the recommendation section when its tab is tapped. It
 * selects title tab 2, clears shouldUpdateTab and logs the click.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.DisplayUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuScrollToRecommendClickListener implements View.OnClickListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuScrollToRecommendClickListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Ignored before productDetail is set, and the trace exit still runs first.
        if (this.activity.productDetail == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.updateTitleTab(2);
        this.activity.shouldUpdateTab = false;
        // The target is recommendLine's y minus 50 dp in pixels. Example: y 3000 with 50 dp equal
        // to 100 px scrolls to 2900.
        this.activity.scrollView.scrollTo(0, ((int) this.activity.recommendLine.getY()) - DisplayUtils.dpToPx(this.activity.context, 50));
        this.activity.trackEvent(TrackingConstants.TAB_RECOMMEND_BUTTON, TrackingConstants.CLICK_EVENT);
        NBSEventTraceEngine.onClickEventExit();
    }
}
