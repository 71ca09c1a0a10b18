/*
 * Click handler attached to a custom tab view. It reads the tab's index from that view's Integer
 * tag, then scrolls the fragment's tab strip to the tab and the list to the tab's header item from
 * tabPositions.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cn.altelio.uboss.utils.LogUtils;

@NBSInstrumented
class HourTabClickListener implements View.OnClickListener {
    final HourItemFragment fragment;
    final View tabView;

    HourTabClickListener(HourItemFragment hourItemFragment, View v) {
        fragment = hourItemFragment;
        tabView = v;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The tag must hold an Integer index that is within tabPositions; otherwise the cast or
        // the get fails.
        int position = ((Integer) tabView.getTag()).intValue();
        LogUtils.log("TabLayout Tab 点击事件");
        // Clearing ready first means the tab-selected listener treats any selection fired during
        // these calls as user-driven.
        fragment.ready = false;
        fragment.scrollToTab(position, true);
        fragment.scrollToItem(((Integer) fragment.tabPositions.get(position)).intValue());
        NBSEventTraceEngine.onClickEventExit();
    }
}
