/*
 * Closes the cart screen when its back control is tapped, by finishing the Activity that hosts the
 * cart fragment.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartBackClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartBackClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The cast needs the fragment's context to be an Activity at click time.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((Activity) this.fragment.getContext()).finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
