/*
 * Click handler for the trailing "view all" tile of PtBrandAdapter. For a "BRAND" item it logs a
 * TCAgent event and opens the brand web page with the adapter's brand id and title. It then
 * reports the more-button action to the optional listener, passing the position, which equals the
 * product count.
 */
package cn.altelio.uboss.pt.adapter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class BrandMoreClickListener implements View.OnClickListener {
    final PtBrandAdapter adapter;
    final int position;

    BrandMoreClickListener(PtBrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if ("BRAND".equals(adapter.brandInfo.type)) {
            TCAgent.onEvent(adapter.context, "首页——品牌团商品查看全部");

            adapter.openBrandWeb(adapter.brandInfo);

            if (adapter.listener != null) {
                adapter.listener.onItemAction(TrackingConstants.ALBUM_MORE_BUTTON, position);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
