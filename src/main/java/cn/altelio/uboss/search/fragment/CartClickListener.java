/*
 * Opens CartActivity from the search results page and reports a CART_BUTTON click for page
 * PAGE_0056, attaching the keyword parameter that the fragment's buildKeywordParam builds from its
 * current keyword.
 */
package cn.altelio.uboss.search.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.main_activity.view.activity.CartActivity;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartClickListener implements View.OnClickListener {
	final V2_SearchGoodsFragment fragment;

	CartClickListener(V2_SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NavigationUtils.startActivity(fragment.getActivity(), CartActivity.class);
		// fragment.keyword is read when the tap happens, so the event carries the latest search
		// term rather than the one present when the listener was created.
		TrackingManager.reportEvent(TrackingConstants.PAGE_0056, TrackingConstants.SEARCH_RESULT_PAGE,
				TrackingConstants.CART_BUTTON, TrackingConstants.CLICK_EVENT, fragment.buildKeywordParam(fragment.keyword));
		NBSEventTraceEngine.onClickEventExit();
	}
}
