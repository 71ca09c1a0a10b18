/*
 * Submits a balance payment and routes its reply. startPay stores the caller's handler, tag and
 * order parameters and, while canPay allows, sends a CreditPayRequest with this object as
 * callback. onSuccess handles replies tagged 1025: it sends 1025 to the internal PaySuccessHandler
 * when ret is 0, and otherwise shows an error dialog whose OK button runs PayErrorCallback with
 * that ret. canPay is the gate shared by both methods; a submit clears it and a reply sets it
 * again.
 */
package cn.altelio.uboss.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.OrderResult;
import cn.altelio.uboss.params3.CreditPayRequest;
import cn.altelio.uboss.pt.presenter.BasePtPresenter;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.ConfirmAlertDialog;

/***
 * @ClassDesc: 余额支付封装辅助类
 */
@SuppressLint("HandlerLeak")
public class BalancePayView extends BasePtPresenter implements ResultCallback {

	int requestTag = 0;
	Handler callback2;
	private String orderNo = "";

	public BalancePayView(Context context) {
		super(context, null);
	}

	String firstParam = "";
	String secondParam = "";
	String thirdParam = "";
	OrderResult creditResponse;

	/**
	 * 余额支付，上一次请求未返回时不重复提交
	 */
	public void startPay(String session, String orderType, String verifyCode,
			Handler callback2, int requestTag, String orderNo, String param2,
			String param3) {
		this.callback2 = callback2;
		this.requestTag = requestTag;
		this.orderNo = orderNo;
		this.firstParam = orderType;
		this.secondParam = param2;
		this.thirdParam = param3;
		// The stored fields are replaced on every call, even calls that canPay blocks, while the
		// request sends the order number held at submit time.
		String currentOrder = "";
		// canPay blocks a second submission until the 1025 response arrives. It is reset when a
		// response arrives, null or not; a missing response keeps it false, and later calls submit nothing.
		if (canPay) {
			this.canPay = false;
			currentOrder = this.orderNo;
			new CreditPayRequest(context, requestQueue, this).submit(session,
					orderType, verifyCode, currentOrder);
		}
	}

	@Override
	public void onSuccess(Object object, int tag) {
		// A null reply reopens canPay and shows a toast without looking at the tag.
		if (object == null) {
			canPay = true;
			ToastUtils2.showErrorToast(context, "余额支付失败");
			return;
		}
		switch (tag) {
		case 1025:
			creditResponse = (OrderResult) object;
			if (creditResponse != null) {
				int ret = creditResponse.ret;
				String msg = creditResponse.msg;
				String creditStatus = "";// 余额支付状态
				creditStatus = String.format("ret=%s;meg=%s", ret, msg);
				LogUtils.log(creditStatus);
				AnalyticsHelper.trackEventWithLabel(context, "creditpay余额支付接口",
						creditStatus);
				// canPay is reset before the ret check, so both the success path and the error
				// path allow another submission.
				canPay = true;
				if (ret == 0) {
					// Success is signalled only through the internal handler; nothing is sent to
					// callback2 here.
					handler.sendEmptyMessage(1025);
				} else {
					showErrorDialog(ret, msg);
				}
			} else {
				ToastUtils2.showErrorToast(context, "余额支付失败");
			}

			break;

		// Replies with any other tag are only logged and leave canPay as it is.
		default:
			LogUtils.log("网络数据请求成功处理,没有匹配的标签tag");
			break;
		}
	}

	/**
	 * 
	 * @MethodName: showErrorDialog
	 * @MethodDesc: 弹出提示框,余额支付失败提示
	 */
	public void showErrorDialog(int ret, String string) {
		// An empty message falls back to a toast. Only the dialog path sets Global.isClickEnabled,
		// even when showing the dialog throws.
		if (TextUtils.isEmpty(string)) {
			ToastUtils2.showErrorToast(context, "余额支付失败");
		} else {
			try {
				ConfirmAlertDialog builder = new ConfirmAlertDialog(context);
				builder.setTitle("掌柜提示");
				builder.setContent(string);
				builder.setCanceledOnTouchOutside(false);
				builder.setCancelable(false);
				builder.setOkListener(new PayErrorCallback(this, ret));
				builder.show();
			} catch (Exception e) {
				ToastUtils2.showErrorToast(context, "余额支付失败");
				e.printStackTrace();
			}
			Global.isClickEnabled = true;
		}

	}

	/**
	 * Starts true, so the first startPay call on a new instance submits.
	 */
	private boolean canPay = true;

	/**
	 * Created once per instance, so every successful reply of this instance goes to the same
	 * PaySuccessHandler, which gets this object.
	 */
	private Handler handler = new PaySuccessHandler(this);
}
