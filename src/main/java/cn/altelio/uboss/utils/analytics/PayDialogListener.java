/*
 * When the payment-failure alert's button is pressed, opens the detail screen for the presenter's
 * orderId and finishes the current screen, which requires the presenter's context to be an
 * Activity.
 */
package cn.altelio.uboss.utils.analytics;

import android.app.Activity;

import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class PayDialogListener implements ConfirmAlertDialog.ButtonClickListener {

	final PayHandler handler;

	PayDialogListener(PayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onButtonClick(ConfirmAlertDialog alertDialog) {
		MyOrderDetailActivity.start(handler.presenter.context, handler.presenter.orderId);
		((Activity) handler.presenter.context).finish();
	}

}
