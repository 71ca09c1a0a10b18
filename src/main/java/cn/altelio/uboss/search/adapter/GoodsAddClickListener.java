/*
 * Handles a tap on a goods row's plus control. It passes the item, its image URL and the on-screen
 * position of the row's main image to the adapter's HourItemHandler, then reports the click for
 * tracking.
 */
package cn.altelio.uboss.search.adapter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 加号按钮
 */
@NBSInstrumented
class GoodsAddClickListener implements View.OnClickListener {

    final SearchQueryGoodsAdapter owner;
    final SearchQueryGoodsAdapter.MyViewHodle holder;
    final GiftItem goods;
    final int position;

    GoodsAddClickListener(SearchQueryGoodsAdapter owner, SearchQueryGoodsAdapter.MyViewHodle holder, GiftItem goods,
                          int position) {
        this.owner = owner;
        this.holder = holder;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When ToastUtils2.canOperate refuses, nothing is added or reported, and the trace exit
        // still runs before returning.
        if (!ToastUtils2.canOperate(owner.context)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Window coordinates as [x, y], taken at tap time so a scrolled row gives its current
        // spot.
        int[] start_location = owner.getViewLocation(holder.mAds_iv);//获取坐标
        owner.cartFlyListener.addToCart(goods, start_location, goods.image);

        owner.reportItemClick(position, TrackingConstants.ADD_BUTTON);
        NBSEventTraceEngine.onClickEventExit();
    }
}
