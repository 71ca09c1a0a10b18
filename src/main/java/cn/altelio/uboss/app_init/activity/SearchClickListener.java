/*
 * Click handler for the search field. It opens the city selector while the city label still shows
 * the placeholder 请选择; once a city is chosen, a click only records the trace calls.
 */
package cn.altelio.uboss.app_init.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {

	final HomeAddrMgActivity activity;
	SearchClickListener(HomeAddrMgActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(
			View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 未选择城市
		if (activity.mChangeCity_tv.getText().equals("请选择")) {
			activity.openCitySelector();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
