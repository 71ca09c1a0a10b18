/*
 * On tap of a grid item, logs a TCAgent event and opens PTWebActivity for the item's tuan_id with
 * a null order detail. It then asks the adapter to report the click for the stored position.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.view.View;

import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.pt.bean.PtOrderDetail;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class TuanGridItemClickListener implements View.OnClickListener {
    final V2TuanItemSkusGridListAdapter adapter;

    final int position;

    TuanGridItemClickListener(V2TuanItemSkusGridListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TCAgent.onEvent(this.adapter.context, "点击拼团商品");
        // The row is read by the position captured when the listener was built, so the items list
        // must still hold that index.
        String pin_tuan_id = adapter.items.get(position).tuan_id;
        // The casts fix the argument types used to pick startWithOrderDetail; the null means no
        // order detail is passed.
        PTWebActivity.startWithOrderDetail((Context) this.adapter.context,
                pin_tuan_id, (PtOrderDetail) null);
        this.adapter.reportItemClick(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
