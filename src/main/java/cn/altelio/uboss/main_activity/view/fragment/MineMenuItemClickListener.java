/*
 * Records which deposit option the user tapped and has the deposit adapter mark that row as
 * checked, keeping selectedDepositIndex and the adapter's checked position equal.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MineMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MineFragment fragment;

    MineMenuItemClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.fragment.selectedDepositIndex = position;
        // The index is the raw adapter position, with no range check here.
        this.fragment.depositAdapter.setCheckedPosition(this.fragment.selectedDepositIndex);
        NBSEventTraceEngine.onItemClickExit();
    }
}
