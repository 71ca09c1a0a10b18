/*
 * Long-pressing a saved-address row asks the activity to confirm deletion of the entry at
 * pageIndex plus the row index, but only when the list exists and that index is below its size.
 */
package cn.altelio.uboss.app_init.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

/**
 * 长按事件
 * 
 *
 */
class MyAddrLongClickListener implements AdapterView.OnItemLongClickListener {

	final HomeAddrMgActivity activity;

	MyAddrLongClickListener(HomeAddrMgActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
			long id) {

		if (activity.addressList != null && pos + activity.pageIndex < activity.addressList.size()) {
			activity.confirmDeleteAddress(activity.pageIndex + pos);
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
