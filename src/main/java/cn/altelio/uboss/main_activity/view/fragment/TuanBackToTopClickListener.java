/*
 * Scrolls the Tuan item fragment's product list to its top when tapped, and does nothing if the
 * list view is not set.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TuanBackToTopClickListener implements View.OnClickListener {
    final TuanItemFragment fragment;

    TuanBackToTopClickListener(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The null check covers a click that arrives while altelioProductRecyclerView is null.
        if (this.fragment.altelioProductRecyclerView != null) {
            this.fragment.altelioProductRecyclerView.scrollToTop();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
