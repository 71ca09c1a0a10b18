/*
 * Confirm-dialog callback that hands one AddressInfo to the activity's address adapter through
 * upgradeAddress; the dialog is not dismissed here.
 */
package cn.altelio.uboss.app_init.activity;

import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class EditDialogListener implements
		cn.altelio.uboss.views.ConfirmAlertDialog.ButtonClickListener {

	final HomeAddrMgActivity activity;
	final AddressInfo address;

	EditDialogListener(HomeAddrMgActivity activity, AddressInfo address) {
		this.activity = activity;
		this.address = address;
	}

	@Override
	public void onButtonClick(ConfirmAlertDialog confirmAlertDialog) {
		// When the adapter is not set yet, the address is only logged and nothing changes.
		if (activity.myAddrAdapter  != null) {
			activity.myAddrAdapter.upgradeAddress(address);
		} else
			LogUtils.log("mHomeAddrListAdapter!=null");
	}
}
