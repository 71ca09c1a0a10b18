/*
 * Runs on a worker thread because PayTask.pay blocks until the Alipay flow ends; the result string
 * goes to the payer's handler as a message with what SDK_PAY_FLAG.
 */
package cn.altelio.uboss.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 在子线程调用支付宝 PayTask, 把结果字符串发回 AlipayPayer 的 Handler.
 */
class AlipayPayRunnable implements Runnable {

	final AlipayPayer payer;
	final String payInfo;

	AlipayPayRunnable(AlipayPayer payer, String payInfo) {
		this.payer = payer;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		PayTask payTask = new PayTask(payer.activity);
		String result = payTask.pay(payInfo, true);
		Message msg = new Message();
		msg.what = AlipayPayer.SDK_PAY_FLAG;
		msg.obj = result;
		payer.handler.sendMessage(msg);
	}
}
