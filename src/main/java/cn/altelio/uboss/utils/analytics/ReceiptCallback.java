/*
 * Handles the confirm-receipt reply. On ret 0 with data, it refreshes the order and then runs the
 * share follow-up in handleReceiptResult. On failure it refreshes and then shows the server
 * message, or, when the message is empty, shows a fixed failure text without refreshing.
 */
package cn.altelio.uboss.utils.analytics;

import android.text.TextUtils;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderShareResponse;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class ReceiptCallback implements ResultListener<ApiResponse<OrderShareResponse>> {

	final OrderOperator operator;

	ReceiptCallback(OrderOperator operator) {
		this.operator = operator;
	}

	@Override
	public void onResult(ApiResponse<OrderShareResponse> result) {
		operator.receiptResponse = result;
		if (operator.receiptResponse != null) {
			int ret = operator.receiptResponse.ret;
			String msg = operator.receiptResponse.msg;
			LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
			if (ret == 0) {
				OrderShareResponse orderShareResponse = operator.receiptResponse.data;
				// A successful reply without data triggers neither the refresh nor the share step.
				if(orderShareResponse != null){
					operator.refreshAfterReceipt();
					operator.handleReceiptResult(orderShareResponse);
				}
			} else {
				if (TextUtils.isEmpty(msg)) {
					ToastUtils2.showToast(operator.context, "确认收货失败");
				} else {
					operator.refreshAfterReceipt();
					ToastUtils2.showMessage(operator.context, msg);
				}
			}
		}
	}

}
