/*
 * On tap of a list item, logs a TCAgent event and opens PTWebActivity for the row's tuan_id with a
 * null order detail. It then reports a PRODUCT_DETAIL_BUTTON click tagged "2".
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.pt.bean.PtOrderDetail;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class TuanItemClickListener implements View.OnClickListener {
    final V2TuanItemSkusListAdapter adapter;

    final int position;

    TuanItemClickListener(V2TuanItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TCAgent.onEvent(this.adapter.context, "点击拼团商品");
        // The row is fetched at tap time by the position fixed when the listener was built, so
        // that index must still be valid in adapter.items.
        String pin_tuan_id = adapter.items.get(position).tuan_id;
        PTWebActivity.startWithOrderDetail((Context) this.adapter.context, pin_tuan_id, (PtOrderDetail) null);

        // The report runs after the screen start has been requested, and it uses the same
        // position.
        V2TuanItemSkusListAdapter.trackClick(this.adapter, position, TrackingConstants.CLICK_EVENT,
                TrackingConstants.PRODUCT_DETAIL_BUTTON, "2");
        NBSEventTraceEngine.onClickEventExit();
    }
}
