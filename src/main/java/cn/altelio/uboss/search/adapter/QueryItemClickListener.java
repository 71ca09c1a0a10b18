/*
 * Forwards a tap on a suggestion row to the click callback stored on the holder's adapter, passing
 * the holder's position; if no callback is set, nothing beyond the trace hooks runs.
 */
package cn.altelio.uboss.search.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 *检索输入的点击事件
 */
@NBSInstrumented
class QueryItemClickListener implements View.OnClickListener {
	final SearchQueryInputAdapter.SearchQueryInputViewHolder holder;
	final SearchQueryInputAdapter adapter;

	QueryItemClickListener(SearchQueryInputAdapter.SearchQueryInputViewHolder holder, SearchQueryInputAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (holder.adapter.clickListener != null) {
			// getPosition is read at tap time, so the callback gets the row's index as it stands
			// when tapped.
			holder.adapter.clickListener.onItemClick(v, holder.getPosition());
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
