package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.DensityUtils;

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
        // Same null guard as the other tab listeners, keeping the enter/exit trace paired.
        if (this.activity.productDetail == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.selectTab(1);
        this.activity.tabFollowsScroll = false;
        // Lands 50dp above scrollViewLine; if dpToPx gives 150 pixels, a line at y=2000 scrolls to
        // 1850.
        this.activity.scrollView.scrollTo(0, ((int) this.activity.scrollViewLine.getY()) - DensityUtils.dpToPx(50, this.activity.context));
        this.activity.trackEvent(TrackingConstants.TAB_DETAIL_BUTTON, TrackingConstants.CLICK_EVENT);
        NBSEventTraceEngine.onClickEventExit();
    }
}
