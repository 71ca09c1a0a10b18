/*
 * Treats a tap on a result row's product image as a buy action. After ToastUtils2.checkAvailable
 * passes, it measures where the row's image view sits on screen. It then passes the item, that
 * location and the item's image to cartFlyListener.addToCart and reports a BUY_BUTTON click for
 * the row.
 */
package cn.altelio.uboss.search.adapter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 产品图片的按钮
 */
@NBSInstrumented
class ProductImageClickListener implements View.OnClickListener{
	final SearchQueryGoodsAdapter adapter;
	final SearchQueryGoodsAdapter.MyViewHodle holder;
	final GiftItem item;
	final int position;

	ProductImageClickListener(SearchQueryGoodsAdapter adapter, SearchQueryGoodsAdapter.MyViewHodle holder, GiftItem item, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (ToastUtils2.checkAvailable(adapter.context)) {
			// The location is taken from holder.mAds_iv when the tap happens, not when the row was
			// bound, so it matches where the view is at the moment of the click.
			int[] startLocation = adapter.getViewLocation(holder.mAds_iv);//一个整型数组，用来存储按钮的在屏幕的X、Y坐标
			adapter.cartFlyListener.addToCart(item, startLocation, item.image);

			adapter.reportItemClick(position, TrackingConstants.BUY_BUTTON);

		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
