/*
 * Opens the detail screen for the tapped recommended product and reports the tap with
 * TrackingManager. The page code and page name sent with it are chosen from the current shop info.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendProductClickListener implements View.OnClickListener {
    final V3_SkuDetailRecommedProductAdapter adapter;

    final int position;

    RecommendProductClickListener(V3_SkuDetailRecommedProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing opens and nothing is reported unless canProceed allows it.
        if (ToastUtils2.canProceed(v.getContext())) {
            V3_HourSkuDetailActivity.start(this.adapter.context,
                    adapter.items.get(position).product_id);
            // These defaults change to PAGE_0042 and the next-day page name only when shop info
            // exists and shop_1h is false. Missing shop info therefore keeps PAGE_0041.
            String pageCode = TrackingConstants.PAGE_0041;
            String pageName = TrackingConstants.ONE_HOUR_NEW_PRODUCT_DETAIL_PAGE;
            if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
                pageCode = TrackingConstants.PAGE_0042;
                pageName = TrackingConstants.NEXT_DAY_NEW_PRODUCT_DETAIL_PAGE;
            }
            // The item is looked up by the stored position in adapter.items at tap time, so that
            // index must still be present when the user taps.
            TrackingManager.reportEvent(pageCode, pageName, "", adapter.items
                            .get(position).product_id, adapter.items.get(position).title,
                    TrackingConstants.RECOMMEND_PRODUCT_DETAIL_BUTTON);

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
