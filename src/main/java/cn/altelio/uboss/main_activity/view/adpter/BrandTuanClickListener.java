/*
 * Handles a tap on a row of the tuan list adapter. When the row at the stored position has type
 * "BRAND", it logs a TCAgent event, opens the brand page with that row's brand_id and title, and
 * reports a click tagged "3". Any other row type does nothing between the NBS trace enter and exit
 * calls.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.pt.activity.PTWebActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

/**
 * Class: 品牌活动的点击监听
 */
@NBSInstrumented
class BrandTuanClickListener implements View.OnClickListener {
    final V2TuanItemSkusListAdapter adapter;

    final int position;

    BrandTuanClickListener(V2TuanItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position is fixed when the listener is built and the row is read from adapter.items
        // at tap time, so that index must still exist in the list.
        if ("BRAND".equals(adapter.items.get(position).type)) {
            TCAgent.onEvent(this.adapter.context, "首页——品牌团活动图");
            String brandId = adapter.items.get(position).brand_id;

            PTWebActivity.startBrandPage(this.adapter.context, brandId, adapter.items
                    .get(position).title);

            V2TuanItemSkusListAdapter.trackClick(this.adapter, position, TrackingConstants.CLICK_EVENT,
                    TrackingConstants.ALBUM_PICTURE_BUTTON, "3");
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
