/*
 * Moves the tab view's pager to the page index stored as the clicked tab's tag.
 */
package cn.altelio.uboss.views;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 分类按钮栏控件，tab点击事件
 */
@NBSInstrumented
class TabClickListener implements View.OnClickListener {
    final AltelioTabView tabView;

    TabClickListener(AltelioTabView view) {
        tabView = view;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // Each tab's tag must be an Integer position. Another type throws ClassCastException, and
        // a missing tag throws NullPointerException on intValue.
        Integer position = (Integer) view.getTag();
        tabView.viewPager.setCurrentItem(position.intValue());
        NBSEventTraceEngine.onClickEventExit();
        return;
    }
}
