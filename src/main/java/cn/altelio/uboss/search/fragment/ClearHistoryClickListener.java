/*
 * On a tap, posts a ClearHistoryRunnable to a new Handler, so clearing history and hiding its
 * views run in a later pass of the message loop instead of inside the click callback.
 */
package cn.altelio.uboss.search.fragment;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 清除搜索记录
 */
@NBSInstrumented
class ClearHistoryClickListener implements View.OnClickListener {
	final SearchHistoryFragment fragment;

	ClearHistoryClickListener(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		//消除搜索记录
		new Handler().post(new ClearHistoryRunnable(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
