/*
 * Handles the first-order info reply requested by PayPresenter.loadPayResult and passes its data
 * to AdTracker.trackFirstOrder only when ret is 0; other codes are only logged, and a null reply
 * does nothing.
 */
package cn.altelio.uboss.utils.analytics;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderPayInfo;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.LogUtils;

class PayCallback implements ResultListener<ApiResponse<OrderPayInfo>> {

	final PayPresenter presenter;

	PayCallback(PayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(ApiResponse<OrderPayInfo> data) {
		if (data != null) {
			int ret = data.ret;
			String msg = data.msg;
			LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
			if (ret == 0) {
				AdTracker.trackFirstOrder(presenter.context, data.data);
			}
		}
	}

}
