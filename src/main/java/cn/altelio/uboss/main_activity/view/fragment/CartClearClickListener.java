/*
 * Wires a cart view's click to the fragment's tracking and to the presenter's select-all toggle,
 * which is the same behaviour as CartCheckoutClickListener.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartClearClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartClearClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket all the handler's work, so new code belongs
        // between them for the click to be timed as a whole.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This click tracks SELECT_ALL_BUTTON and then toggles select-all through the presenter.
        this.fragment.trackAction(TrackingConstants.CLICK_EVENT, TrackingConstants.SELECT_ALL_BUTTON);
        this.fragment.presenter.toggleSelectAll();
        NBSEventTraceEngine.onClickEventExit();
    }
}
