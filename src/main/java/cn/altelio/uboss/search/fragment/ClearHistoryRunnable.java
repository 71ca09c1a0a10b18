/*
 * Does the clearing queued by ClearHistoryClickListener: wipes stored search history through
 * AppSettings, hides the history container and the clear button, then reports a
 * CLEAR_RECORD_BUTTON event for page PAGE_0054.
 */
package cn.altelio.uboss.search.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.analytics.TrackingManager;

// 消除搜索记录
class ClearHistoryRunnable implements Runnable {
	final ClearHistoryClickListener listener;

	ClearHistoryRunnable(ClearHistoryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		AppSettings.clearSearchHistory(listener.fragment.getActivity());
		// Both views are hidden together so the emptied section does not leave its clear button
		// behind.
		listener.fragment.historyContainer.setVisibility(View.GONE);
		listener.fragment.clearButton.setVisibility(View.GONE);

		TrackingManager.reportEvent(TrackingConstants.PAGE_0054,
				TrackingConstants.SEARCH_HOME_PAGE, TrackingConstants.CLEAR_RECORD_BUTTON);
	}
}
