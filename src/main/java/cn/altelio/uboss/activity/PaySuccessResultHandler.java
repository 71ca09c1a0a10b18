/*
 * Passes a confirmed order payment (what 1020 with a non-null OrderPayResponse in obj) to
 * showOrderPaid on the handler's thread; every other message is dropped.
 */
package cn.altelio.uboss.activity;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.model.OrderPayResponse;

/**
 * 订单支付确认结果: obj 为空时(确认失败)由 PayPresenter 弹出提示, 这里不处理.
 */
class PaySuccessResultHandler extends Handler {
	final V2_PaySuccessActivity activity;

	PaySuccessResultHandler(V2_PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1020 && msg.obj != null) {
			activity.showOrderPaid((OrderPayResponse) msg.obj);
		}
	}
}
