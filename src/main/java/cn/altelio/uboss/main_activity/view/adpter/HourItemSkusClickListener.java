/*
 * On tap of a gift item in the hour list, sends the item's sub_url to BannerRouter using the
 * adapter's context, then reports a BANNER_MINI_BUTTON click.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.BannerRouter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourItemSkusClickListener implements View.OnClickListener {
    final V2HourItemSkusListAdapter adapter;

    final GiftItem sku;

    HourItemSkusClickListener(V2HourItemSkusListAdapter adapter, GiftItem sku) {
        this.adapter = adapter;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BannerRouter.openUrl(this.adapter.context, sku.sub_url);
        // The index passed is the literal 0, whichever item was tapped.
        this.adapter.trackSkuClick(TrackingConstants.BANNER_MINI_BUTTON, 0);
        NBSEventTraceEngine.onClickEventExit();
    }

}
