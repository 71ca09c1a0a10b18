/*
 * Opens PinTuanOpenGroupActivity for the adapter's group-buy order id when the detail link in a
 * row is tapped, passing the id under "pt_order_id_str" and logging an analytics event.
 */
package cn.altelio.uboss.adapter;

import android.os.Bundle;
import android.view.View;

import cn.altelio.uboss.pt.activity.PinTuanOpenGroupActivity;
import cn.altelio.uboss.utils.NavigationUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class PinTuanDetailClickListener implements View.OnClickListener {
	final OrderGoodsAdapter owner;

	PinTuanDetailClickListener(OrderGoodsAdapter orderGoodsAdapter) {
		this.owner = orderGoodsAdapter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The id is read at click time; while it is null the tap does nothing.
		if (owner.pinTuanOrderId != null) {
			TCAgent.onEvent(owner.context, "拼团列表》订单详情");
			Bundle bundle = new Bundle();
			bundle.putString("pt_order_id_str",
					owner.pinTuanOrderId);
			NavigationUtils.startActivity(owner.context, PinTuanOpenGroupActivity.class, bundle);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
