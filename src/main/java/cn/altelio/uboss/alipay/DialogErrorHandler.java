/*
 * Handles the button of the alert that AlipayHelper shows for a nonzero ret. For codes -8, -9, -99
 * and -100 it ends the flow through the helper's callback if one is set, otherwise by sending
 * emptyMessageWhat to the helper's handler; other codes do nothing.
 */
package cn.altelio.uboss.alipay;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class DialogErrorHandler implements ConfirmAlertDialog.ButtonClickListener {

	final AlipayHelper             owner;
	final int                      errorCode;

	DialogErrorHandler(AlipayHelper alipayHelper, int code) {
		this.owner     = alipayHelper;
		this.errorCode = code;
	}

	@Override
	public void onButtonClick(ConfirmAlertDialog dialog) {

		if ( -8 == this.errorCode
				|| -9 == this.errorCode
				|| -99 == this.errorCode
				|| -100 == this.errorCode) {
			if (null != owner.callback) {
				owner.callback.onFinish();
			} else {
				owner.handler.sendEmptyMessage(owner.emptyMessageWhat);
			}
		}

		if ( -6 == this.errorCode
				|| -7 == this.errorCode) {
			// 不做处理
		} else if ( -10 == this.errorCode ) {
			// 不做处理
		}
	}
}
