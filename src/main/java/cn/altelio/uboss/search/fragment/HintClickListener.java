/*
 * Handles a tap on a hot-search hint. If clickType is 1, it runs a search for the hint's keyword;
 * any other value opens the hint's url through BannerRouter. In either case it then reports a
 * HOT_SEARCH_KEYWORDS_BUTTON click with the position string the fragment returns for that keyword.
 */
package cn.altelio.uboss.search.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.search.bean.HotKeywordBean;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HintClickListener implements View.OnClickListener {
	final SearchHistoryFragment fragment;
	final HotKeywordBean hint;

	HintClickListener(SearchHistoryFragment fragment, HotKeywordBean hotKeyword) {
		this.fragment = fragment;
		this.hint = hotKeyword;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (hint.clickType == 1) {  // 跳去搜寻页面
			fragment.performSearch(hint.keyword);
		} else {  // 按照Url跳转
			BannerRouter.openUrl(fragment.getActivity(), hint.url);
		}
		// The position is looked up by keyword after navigation starts, using the fragment's lists
		// as they are at that moment.
		String pos = fragment.getKeywordPosition(hint.keyword);
		TrackingManager.reportEvent(TrackingConstants.PAGE_0054,
				TrackingConstants.SEARCH_HOME_PAGE, TrackingConstants.HOT_SEARCH_KEYWORDS_BUTTON, TrackingConstants.CLICK_EVENT,
				pos);
		NBSEventTraceEngine.onClickEventExit();
	}
}
