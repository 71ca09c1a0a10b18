/*
 * Keeps the grid adapter's highlighted tab matched to the pager's current page. Scroll progress
 * and state changes are ignored.
 */
package cn.altelio.uboss.views;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 *分类按钮栏控件，页面变化监听器
 */
@NBSInstrumented
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final AltelioTabGridView tabGridView;

    TabPageChangeListener(AltelioTabGridView gridView) {
        tabGridView = gridView;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page changes before the grid view has an adapter are ignored. The enter and exit trace
        // calls stay paired on both paths.
        NBSEventTraceEngine.onPageSelectedEnter(position,this);if(tabGridView.adapter == null)
        {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        } else
        {
            tabGridView.adapter.setSelectedPosition(position);
            // Redraws the items so the highlight moves to the new position.
            tabGridView.adapter.notifyDataSetChanged();
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
