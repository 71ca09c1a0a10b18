/*
 * Handles a tap on a search-result row's minus button: when ToastUtils2.checkAvailable passes for
 * the adapter's context, it asks the adapter's cartFlyListener to take the bound item out of the
 * cart and reports a MINUS_BUTTON click for the row.
 */
package cn.altelio.uboss.search.adapter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 购物车减号按钮的点击事件
 */
@NBSInstrumented
class AddToCartClickListener implements View.OnClickListener {
	final SearchQueryGoodsAdapter adapter;
	final GiftItem item;
	/**
	 * Fixed at construction, so the tracking reports the row this listener was built for.
	 */
	final int position;

	AddToCartClickListener(SearchQueryGoodsAdapter adapter,GiftItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (ToastUtils2.checkAvailable(adapter.context)) {
			adapter.cartFlyListener.reduceFromCart(item);
			adapter.reportItemClick(position, TrackingConstants.MINUS_BUTTON);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
