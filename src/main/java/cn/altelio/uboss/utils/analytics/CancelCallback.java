/*
 * Handles the cancel-order reply: it stores the reply in the operator's shared detailResponse
 * field, logs ret and msg, asks OrderOperator to reload the detail for its current orderId, and
 * shows a toast when ret is non-zero.
 */
package cn.altelio.uboss.utils.analytics;

import android.text.TextUtils;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderDetailResponse;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class CancelCallback implements ResultListener<ApiResponse<OrderDetailResponse>> {

	final OrderOperator operator;

	CancelCallback(OrderOperator operator) {
		this.operator = operator;
	}

	@Override
	public void onResult(ApiResponse<OrderDetailResponse> data) {
		operator.detailResponse = data;
		if (operator.detailResponse != null) {
			int ret = operator.detailResponse.ret;
			String msg = operator.detailResponse.msg;
			LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));

			// The reload runs on success and failure alike, before any toast; a null reply skips
			// both the reload and the toast.
			operator.loadOrderDetail(operator.orderId);

			if (ret != 0) {
				if (TextUtils.isEmpty(msg)) {
					ToastUtils2.showToast(operator.context, "订单取消失败");
				} else {
					ToastUtils2.showMessage(operator.context, msg);
				}
			}
		}

	}

}
