/*
 * Handles taps on the product grid of DrainageSeemView2. It reads the tapped TuanProduct from the
 * view's shared items list, opens PTWebActivity for its tuan_id, and reports the tap under the
 * view's current trackPage and trackId. The listener keeps no state of its own, so the tracking it
 * reports follows whatever setOrderId last chose.
 */
package cn.altelio.uboss.pt.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class Drainage2GridItemClickListener implements AdapterView.OnItemClickListener {
    final DrainageSeemView2 seemView;

    Drainage2GridItemClickListener(DrainageSeemView2 drainageSeemView2) {
        this.seemView = drainageSeemView2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Taps on items without a tuan_id do nothing: no page opens and nothing is reported,
        // though the trace enter and exit calls still run.
        if (this.seemView.items != null && (this.seemView.items.size() > 0 & this.seemView.items.get(position).tuan_id != null)) {
            TCAgent.onEvent(this.seemView.context, "点击引流查看商品信息");
            String id = this.seemView.items.get(position).tuan_id;
            // With no region set, the detail page opens without one; otherwise the view's regionId
            // is passed along.
            if (TextUtils.isEmpty(this.seemView.regionId)) {
                PTWebActivity.startWithOrderDetail(this.seemView.context, id, null);
            } else {
                PTWebActivity.startWithTuanAndRegion(this.seemView.context, id, this.seemView.regionId);
            }
            TrackingManager.reportEvent(this.seemView.trackPage, this.seemView.trackId, "", this.seemView.items.get(position).product_id, this.seemView.items.get(position).title, TrackingConstants.RECOMMEND_PRODUCT_DETAIL_BUTTON);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
