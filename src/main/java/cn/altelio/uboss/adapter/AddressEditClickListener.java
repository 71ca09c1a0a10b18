/*
 * Handles a tap on an address row's edit area by recording click-trace and analytics events and
 * then opening the edit screen for that row's address. It reads the adapter's package-level
 * address list and context directly.
 */
package cn.altelio.uboss.adapter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class AddressEditClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    /**
     * Row index captured when getView binds the row. A new listener is made on every bind, so a
     * recycled row always carries its current index.
     */
    final int position;

    AddressEditClickListener(AddressListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TrackingManager.reportEvent(TrackingConstants.PAGE_0028, TrackingConstants.SETTLEMENT_ADDRESS_SELECT_PAGE, TrackingConstants.ADDRESS_EDIT_BUTTON);
        LogUtils.log("地址编辑被点击    " + position);
        // Addresses flagged if_old2 go through upgradeAddress, which may clear the city before
        // opening the same edit screen. Other addresses open that screen unchanged.
        if (adapter.addresses.get(position).if_old2) {
            TCAgent.onEvent(adapter.context, "地址列表》升级地址\n");
            adapter.upgradeAddress(adapter.addresses.get(position));
        } else {
            TCAgent.onEvent(adapter.context, "地址列表》编辑地址\n");
            adapter.openAddressEdit(adapter.addresses.get(position));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
