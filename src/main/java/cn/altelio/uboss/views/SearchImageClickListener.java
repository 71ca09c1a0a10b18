/*
 * When the search icon is tapped, opens SearchHomeActivity from the title view's context.
 * NBSEventTraceEngine enter and exit calls surround the navigation for click tracing.
 */
package cn.altelio.uboss.views;

import android.view.View;

import cn.altelio.uboss.search.activity.SearchHomeActivity;
import cn.altelio.uboss.utils.NavigationUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 标题栏搜索图标: 打开搜索页
 */
@NBSInstrumented
class SearchImageClickListener implements View.OnClickListener {
	final HourFragmentTitleView titleView;

	SearchImageClickListener(HourFragmentTitleView titleView) {
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Starts from titleView's context rather than the clicked view's.
		NavigationUtils.startActivity(titleView.getContext(), SearchHomeActivity.class);
		NBSEventTraceEngine.onClickEventExit();
	}
}
