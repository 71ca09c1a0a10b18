/*
 * Handles a click by recording a SELECT_ALL_BUTTON click event on the cart fragment and then
 * asking the cart presenter to toggle the selection of every item.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartCheckoutClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartCheckoutClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each onClickEventEnter is matched by the onClickEventExit below, so any early return
        // added here must also call the exit hook.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // SELECT_ALL_BUTTON is tracked before presenter.toggleSelectAll runs.
        this.fragment.trackAction(TrackingConstants.CLICK_EVENT, TrackingConstants.SELECT_ALL_BUTTON);
        this.fragment.presenter.toggleSelectAll();
        NBSEventTraceEngine.onClickEventExit();
    }
}
