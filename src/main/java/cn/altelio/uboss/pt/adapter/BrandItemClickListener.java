/*
 * Click handler for one product tile of a brand group row in PtBrandAdapter. When the adapter's
 * brand item has type "BRAND", it logs a TCAgent event and opens the group web page for the tapped
 * product's tuan_id. If a listener is set, it then reports the product action with the row
 * position.
 */
package cn.altelio.uboss.pt.adapter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class BrandItemClickListener implements View.OnClickListener {
    final PtBrandAdapter adapter;
    final int position;

    BrandItemClickListener(PtBrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler, so any new early return must
        // still reach onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if ("BRAND".equals(adapter.brandInfo.type)) {
            //统计
            TCAgent.onEvent(adapter.context, "首页——品牌团商品");

            // position must index productList; the adapter shows the product layout only for
            // positions below the list size.
            String tuan_id = adapter.productList.get(position).tuan_id;
            adapter.openTuanWeb(tuan_id);

            if (adapter.listener != null) {
                adapter.listener.onItemAction(TrackingConstants.ALBUM_PRODUCT_BUTTON, position);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
