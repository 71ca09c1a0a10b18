/*
 * Retry button handler that calls ToastUtils2.showRetry with the fragment's activity and the
 * clicked view's id. The NBS trace enter and exit calls bracket it.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourItemRetryListener implements View.OnClickListener {
    final HourItemFragment fragment;

    HourItemRetryListener(HourItemFragment hourItemFragment) {
        fragment = hourItemFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // getActivity returns null once the fragment is detached from its activity.
        ToastUtils2.showRetry(fragment.getActivity(), view.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
