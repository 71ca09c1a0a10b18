/*
 * Abstract item-click listener that passes a click on to onThrottledItemClick only when more than
 * 1000 ms have passed since the last click it passed on. The timestamp is per instance, so each
 * list's listener throttles on its own. Every click, passed or dropped, is wrapped in the
 * NBSEventTraceEngine enter and exit calls.
 */
package cn.altelio.uboss.utils;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
public abstract class ThrottledItemClickListener implements
		AdapterView.OnItemClickListener {
	private long lastClickTime = 0;
	// 两次有效点击之间的最小间隔
	public static final int MIN_CLICK_INTERVAL = 1000;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);

		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
			// Only accepted clicks move lastClickTime, so steady tapping still gets one call
			// through about every second.
			lastClickTime = currentTime;
			onThrottledItemClick(parent, view, position, id);
		}
		// Runs on both paths, so every enter call above has a matching exit.
		NBSEventTraceEngine.onItemClickExit();
	}

	public abstract void onThrottledItemClick(AdapterView<?> parent, View view,
			int position, long id);
}
