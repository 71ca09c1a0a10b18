/*
 * Forwards a brand item action from PtBrandAdapter to the tuan list adapter as a click report. The
 * report carries the stored row position, the sku id, "3" and the index passed in.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.pt.adapter.PtBrandAdapter;

/**
 * Class: 品牌店铺点击事件点击
 */

class TuanSkuSelectCallback implements PtBrandAdapter.OnBrandActionListener {
    final V2TuanItemSkusListAdapter adapter;

    final int position;

    TuanSkuSelectCallback(V2TuanItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemAction(String skuId, int index) {
        adapter.reportClickWithIndex(position,
                TrackingConstants.CLICK_EVENT, skuId, "3", index);
    }
}
