/*
 * Handles a tap on an address row's edit area. It reads the record at the stored position from the
 * adapter again, logs an analytics event, and routes to upgradeAddress when if_old2 is set or to
 * editAddress otherwise.
 */
package cn.altelio.uboss.adapter;

import android.view.View;

import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class AddressEditClickListener2 implements View.OnClickListener {
	final int position;
	final AddressAdapter owner;

	AddressEditClickListener2(AddressAdapter addressAdapter, int position2) {
		this.owner = addressAdapter;
		this.position = position2;
	}

	@Override
	public void onClick(View v) {
		// The NBS enter and exit calls bracket the whole handler for tracing.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		LogUtils.log("地址编辑被点击    " + position);
		if(owner.addresses.get(position).if_old2){
			TCAgent.onEvent(owner.context, "地址列表》升级地址\n");
			owner.upgradeAddress(owner.addresses.get(position));
		}else {
			TCAgent.onEvent(owner.context, "地址列表》编辑地址\n");
			owner.editAddress(owner.addresses.get(position));
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
