/*
 * Click handler for one banner page. It passes its fixed index and the clicked view to the
 * adapter's listener, between NBSEventTraceEngine enter and exit calls for click tracing.
 */
package cn.altelio.uboss.views;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 轮播图单页点击: 把页码交给 BannerListener.onItemClick
 */
@NBSInstrumented
class PageClickListener implements View.OnClickListener {

    final BannerCycleView.BannerPagerAdapter adapter;
    final int index;

    PageClickListener(BannerCycleView.BannerPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The adapter's listener is read at click time, so a listener set after the page was built
        // still receives the click.
        adapter.listener.onItemClick(index, v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
