/*
 * Handles a tap on a saved-address row. The row index is shifted by the activity's pageIndex to
 * find the entry in addressList. Entries flagged if_old2 open the activity's address dialog with
 * that entry's msg. Other entries ask addressSaver to locate a shop for that index. Indices
 * outside the list are only logged.
 */
package cn.altelio.uboss.app_init.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击事件 点击一条地址
 *
 */
@NBSInstrumented
class MyAddrItemClickListener implements AdapterView.OnItemClickListener {

	final HomeAddrMgActivity activity;
	MyAddrItemClickListener(HomeAddrMgActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// With pageIndex 2, tapping row 0 selects addressList item 2.
		position = position + activity.pageIndex;
		LogUtils.log(position + "被点击");
		int size = activity.addressList.size();
		if (size > position && position >= 0) {
			if (activity.addressList.get(position).if_old2) {// 老2公里内可见的地址
				activity.showAddressDialog(
						activity.addressList.get(position).msg,
						activity.addressList.get(position));
			} else {
				if (activity.addressList != null && position >= 0
						&& position < size) {

					activity.addressSaver.locateShopByPosition(position);
				} else {
					LogUtils.log("addressListBeans为null，或是mHomeAddrListAdapter为null");
				}
			}
		} else {
			LogUtils.log("数组越界");
		}
		// The exit trace runs on every path, pairing with the enter call at the top.
		NBSEventTraceEngine.onItemClickExit();
	}
}
