/*
 * Re-runs a past search when a history keyword is tapped, then reports a SEARCHED_KEYWORDS_BUTTON
 * click for page PAGE_0054, tagged with the position string getKeywordPosition returns for that
 * keyword.
 */
package cn.altelio.uboss.search.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 点击搜索过的关键字
@NBSInstrumented
class HistoryKeywordClickListener implements View.OnClickListener {
	final SearchHistoryFragment fragment;
	/**
	 * Captured at construction, so each history entry's listener searches its own text.
	 */
	final String keyword;

	HistoryKeywordClickListener(SearchHistoryFragment fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		fragment.performSearch(keyword);
		String pos = fragment.getKeywordPosition(keyword);

		TrackingManager.reportEvent(TrackingConstants.PAGE_0054,
				TrackingConstants.SEARCH_HOME_PAGE, TrackingConstants.SEARCHED_KEYWORDS_BUTTON, TrackingConstants.CLICK_EVENT,
				pos);
		NBSEventTraceEngine.onClickEventExit();
	}
}
