/*
 * Routes taps on the cart's bottom button by the fragment's checkoutState, after a click throttle
 * check. The fragment, its presenter and the presenter's refresh handler are all reached through
 * the one shared fragment reference. The NBS trace engine's enter and exit calls bracket every
 * click, throttled or not.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Clicks that arrive before the throttle interval has passed skip straight to the trace
        // exit, so nothing is tracked or opened.
        if (ClickThrottle.isIntervalPassed()) {
            // State 1 hands the view's context to the presenter and state 2 opens the refresh
            // handler's addOnUrl; any other value leaves the click with no effect beyond tracing.
            if (fragment.checkoutState == 1) {
                fragment.trackAction(TrackingConstants.CLICK_EVENT, TrackingConstants.BALANCE_BUTTON);
                LogUtils.log("去结算页被点击");
                fragment.presenter.showContext(view.getContext());
            } else if (fragment.checkoutState == 2) {
                fragment.trackAction(TrackingConstants.CLICK_EVENT, TrackingConstants.URGE_ORDER_BUTTON);
                BannerRouter.openUrl(view.getContext(), fragment.presenter.getRefreshHandler().addOnUrl);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
