/*
 * Opens PTWebActivity for the grid item tapped in DrainageSeemView. It uses the tuan_id of the
 * TuanProduct at the same position in the view's items list, plus the view's regionId if one was
 * set. Unlike the DrainageSeemView2 listener, it reports nothing to TrackingManager.
 */
package cn.altelio.uboss.pt.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.pt.activity.PTWebActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class DrainageGridItemClickListener implements AdapterView.OnItemClickListener {
    final DrainageSeemView seemView;

    DrainageGridItemClickListener(DrainageSeemView drainageSeemView) {
        this.seemView = drainageSeemView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Position indexes items directly, so items must stay in step with the adapter; setData
        // fills both from the same list.
        if (this.seemView.items.get(position).tuan_id != null) {
            TCAgent.onEvent(this.seemView.context, "点击引流查看商品信息");
            if (TextUtils.isEmpty(this.seemView.regionId)) {
                PTWebActivity.startWithOrderDetail(this.seemView.context, this.seemView.items.get(position).tuan_id, null);
            } else {
                PTWebActivity.startWithTuanAndRegion(this.seemView.context, this.seemView.items.get(position).tuan_id, this.seemView.regionId);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
