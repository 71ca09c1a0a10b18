/*
 * Records the address type picked from the type tabs on the activity's address and marks it
 * selected in the label adapter. The work is wrapped in the NBS click-trace enter and exit calls.
 */
package cn.altelio.uboss;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddrTypeItemClickListener implements AdapterView.OnItemClickListener {

    final AddressAddActivity activity;

    AddrTypeItemClickListener(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Each tab is a map whose first entry key is the type, so each tab must hold at least one
        // entry.
        activity.address.addr_type = activity.addrTabs.get(position).entrySet().iterator().next().getKey();
        activity.labelAdapter.setSelectedKey(activity.address.addr_type);
        NBSEventTraceEngine.onItemClickExit();
    }
}
