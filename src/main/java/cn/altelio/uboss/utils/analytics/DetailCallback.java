/*
 * Receives the order-detail reply, keeps it in the operator's detailResponse, copies its data into
 * orderDetail only when ret is 0, and shows a toast for any other code.
 */
package cn.altelio.uboss.utils.analytics;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderDetailResponse;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class DetailCallback implements ResultListener<ApiResponse<OrderDetailResponse>> {

	final OrderOperator operator;

	DetailCallback(OrderOperator operator) {
		this.operator = operator;
	}

	@Override
	public void onResult(ApiResponse<OrderDetailResponse> result) {
		operator.detailResponse = result;
		LogUtils.log("==OrderDetailData===" + operator.detailResponse);
		if (operator.detailResponse != null) {
			int ret = operator.detailResponse.ret;
			String msg = operator.detailResponse.msg;
			LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
			if (ret == 0) {
				operator.orderDetail = operator.detailResponse.data;
			} else {
				ToastUtils2.showToast(operator.context, "数据获取失败");
			}
		}
		// Runs even for a null reply or a failure, so the handler then gets the earlier
		// orderDetail, which is null until a detail load succeeds.
		operator.sendDetailMessage();
	}

}
