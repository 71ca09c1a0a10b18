/*
 * On tap, shows a ConfirmAlertDialog built with argument 2, whose text asks the user to confirm
 * clearing sold-out items. It attaches a ClearCartConfirmListener to the OK button.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.views.ConfirmAlertDialog;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearCartClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;

    ClearCartClickListener(FragmentCartRecycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(v.getContext(), 2);
        dialog.setContent("您确定清除售罄商品么");
        dialog.setOkText("删除");
        // The confirm listener receives this object, not the adapter, and reaches the adapter
        // through its owner field. The listener must be set before show().
        dialog.setOkListener(new ClearCartConfirmListener(this));
        dialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
