/*
 * Processes code 1020, posted by PayPresenter.onSuccess, on this handler's looper by reading the
 * presenter's payResponse; other codes are ignored.
 */
package cn.altelio.uboss.utils.analytics;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;

class PayHandler extends Handler {

	final PayPresenter presenter;

	PayHandler(PayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1020: {

			if (presenter.payResponse != null) {
				int ret = presenter.payResponse.ret;
				String msgString = presenter.payResponse.msg;
				String responseResult = String.format("ret=%s;meg=%s", ret, msgString);
				LogUtils.log(responseResult);
				// Reporting and forwarding to the callback happen on success and failure alike,
				// before the ret check, so the callback may receive a null payOrder.
				presenter.reportPayment(responseResult);
				presenter.payOrder = presenter.payResponse.data;
				presenter.sendPayMessage();
				if (ret == 0) {
					if (presenter.payOrder != null) {
						presenter.loadPayResult(presenter.payOrder.order_id);
					}
				} else {
					// A failure with an empty message shows no alert.
					if (!TextUtils.isEmpty(msgString)) {
						DialogUtils.showAlertDialog(presenter.context, msgString, new PayDialogListener(this));
					}
				}
			} else {
				presenter.showToast("获取数据失败");
			}
			break;
		}
		}
	}

}
