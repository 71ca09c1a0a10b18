/*
 * Confirm-dialog callback bound to one list position: on confirm it copies that address's id into
 * the activity's searchText, runs the activity's address search, then closes the dialog.
 */
package cn.altelio.uboss.app_init.activity;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class DeleteConfirmListener2 implements
		cn.altelio.uboss.views.ConfirmAlertDialog.ButtonClickListener {

	final HomeAddrMgActivity activity;
	final int position;

	DeleteConfirmListener2(HomeAddrMgActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onButtonClick(ConfirmAlertDialog dialog) {
		activity.searchText = activity.addressList.get(position).id;
		activity.searchAddresses();
		dialog.dismiss();
	}
}
