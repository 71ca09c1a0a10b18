/*
 * When the receipt confirmation dialog's button is pressed, logs a TCAgent event and confirms
 * receipt for the operator's orderId as it stands at that moment.
 */
package cn.altelio.uboss.utils.analytics;

import cn.altelio.uboss.views.ConfirmAlertDialog;

import com.tendcloud.tenddata.TCAgent;

class ReceiptDialogListener implements ConfirmAlertDialog.ButtonClickListener {

	final OrderOperator operator;

	ReceiptDialogListener(OrderOperator operator) {
		this.operator = operator;
	}

	@Override
	public void onButtonClick(ConfirmAlertDialog alertDialog) {
		TCAgent.onEvent(operator.context, "订单详情》确认收货");
		operator.confirmReceipt(operator.orderId);
	}

}
