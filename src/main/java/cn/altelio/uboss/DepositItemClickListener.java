/*
 * Records the deposit card the user tapped in PersonalActivity and marks that row as checked in
 * its adapter, inside the NBS click-trace enter/exit pair.
 */
package cn.altelio.uboss;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * PersonalActivity: 选中一张充值卡
 */
@NBSInstrumented
class DepositItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalActivity activity;

    DepositItemClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The activity's index and the adapter's checked row are set to the same value, so they
        // stay in step.
        activity.selectedDepositIndex = position;
        activity.depositAdapter.setCheckedPosition(position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
