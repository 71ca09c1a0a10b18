/*
 * Reads handler and emptyMessageWhat from the WxPayTask when the button is clicked rather than
 * when the listener is created. A later startPay on the same task therefore changes where the
 * message goes, and when no handler is set nothing is sent.
 */
package cn.altelio.uboss.wxapi;

import cn.altelio.uboss.views.ConfirmAlertDialog;

/**
 * 微信下单失败提示框的确定: -8/-9/-99/-100 时通知调用页面(结算页关闭, 订单详情刷新).
 */
class WxPayErrorListener implements ConfirmAlertDialog.ButtonClickListener {

	final WxPayTask task;
	final int errorCode;

	WxPayErrorListener(WxPayTask task, int errorCode) {
		this.task = task;
		this.errorCode = errorCode;
	}

	@Override
	public void onButtonClick(ConfirmAlertDialog dialog) {
		if (-8 == errorCode || -9 == errorCode || -99 == errorCode || -100 == errorCode) {
			if (task.handler != null) {
				task.handler.sendEmptyMessage(task.emptyMessageWhat);
			}
		}
	}
}
