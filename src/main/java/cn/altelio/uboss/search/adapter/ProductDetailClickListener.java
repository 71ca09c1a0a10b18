/*
 * Opens the product detail screen for a search-result row and reports a PRODUCT_DETAIL_BUTTON
 * click. It keeps only the row position and reads the item from adapter.goodsList when the tap
 * arrives.
 */
package cn.altelio.uboss.search.adapter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.model.GiftItem;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 *  跳转详情的点击事件
 */
@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {
	final SearchQueryGoodsAdapter  adapter;
	final int position;

	ProductDetailClickListener(SearchQueryGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The list must still hold an entry at this index when the tap arrives; get throws
		// IndexOutOfBoundsException if goodsList has fewer than position + 1 items.
		GiftItem  item = adapter.goodsList.get(position);
		// 跳转到商品详情
		String productID = item.product_id;
		V3_HourSkuDetailActivity.start(adapter.context, productID);
		adapter.reportItemClick(position, TrackingConstants.PRODUCT_DETAIL_BUTTON);
		NBSEventTraceEngine.onClickEventExit();
	}
}
