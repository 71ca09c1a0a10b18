/*
 * Handles a tap on an order goods row. It acts only for HOUR or NEXT_DAY orders, opening
 * V3_HourSkuDetailActivity for the row's product_id and reporting a tracking event with that id
 * and the product title.
 */
package cn.altelio.uboss.adapter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuClickListener implements View.OnClickListener {
	final int position;
	final OrderGoodsAdapter owner;

	HourSkuClickListener(OrderGoodsAdapter orderGoodsAdapter, int position) {
		this.owner = orderGoodsAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// orderType is read from the adapter at click time, so a later setOrderInfo call changes
		// what an already bound row does.
		if ("HOUR".equals(owner.orderType) || "NEXT_DAY".equals(owner.orderType)) {
			String skuId = owner.goods.get(position).product_id;//HourSkuId
			String skuName = owner.goods.get(position).title;//HourSkuName
			V3_HourSkuDetailActivity.start(owner.context, skuId, "1");
			TrackingManager.reportEvent(TrackingConstants.PAGE_0022, 
					TrackingConstants.ORDER_DETAIL_PAGE, "", skuId, skuName,
					TrackingConstants.PRODUCT_DETAIL_BUTTON);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
