/*
 * Shows the outcome after a payment client returns, with the path chosen by the launch extras. A
 * non-empty order_id is confirmed through PayPresenter, whose result comes back as message 1020 to
 * PaySuccessResultHandler and then showOrderPaid; otherwise the deposit is checked by out_trade_no
 * through DepositResultRequest. showDepositResult turns a deposit reply into a MoneyEvent and
 * closes the page. onDestroy cancels the presenter's requests and clears queued handler messages.
 */
package cn.altelio.uboss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.MoneyEvent;
import cn.altelio.uboss.model.DepositResult;
import cn.altelio.uboss.model.OrderPayResponse;
import cn.altelio.uboss.params3.DepositResultRequest;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.PayPresenter;
import cn.altelio.uboss.views.AltelioTitleView;
import cn.altelio.uboss.views.OrderPayShareDialog;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付完成页.
 * 订单支付(orderId 不为空): 向服务端确认订单支付(/app/v3/order_pay), 成功后显示结果并弹出分享;
 * 充值(orderId 为空): 查询充值结果(/app/v5/check_deposit_result), 以 MoneyEvent 通知充值入口页面后关闭.
 */
@NBSInstrumented
public class V2_PaySuccessActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Extra keys shared by launch and initData; both sides must use the same strings or initData
	 * reads null.
	 */
	private static final String KEY_ORDER_ID = "order_id";
	private static final String KEY_OUT_TRADE_NO = "out_trade_no";
	private static final String KEY_PAY_TYPE = "pay_type";
	private static final String KEY_PAY_RESULT = "pay_result";

	private AltelioTitleView titleView;
	private TextView statusTv;
	private TextView messageTv;
	private Button orderDetailBtn;
	private Button finishBtn;

	/**
	 * Read again by onClick to open the order detail; null or empty on the deposit path.
	 */
	String orderId;
	private String outTradeNo;
	private String payType;
	private String payResult;
	private PayPresenter payPresenter;

	/** PayPresenter 把订单支付确认结果(what 1020, obj OrderPayResponse)发到这里 */
	Handler handler = new PaySuccessResultHandler(this);

	/**
	 * @param orderId    订单id, 充值时为空
	 * @param outTradeNo 充值交易号, 订单支付时为空
	 * @param payType    ALIPAY、CREDIT、CMBPAY
	 * @param payResult  支付客户端返回的结果, 可为空
	 */
	public static void launch(Context context, String orderId, String outTradeNo, String payType, String payResult) {
		Intent intent = new Intent(context, V2_PaySuccessActivity.class);
		intent.putExtra(KEY_ORDER_ID, orderId);
		intent.putExtra(KEY_OUT_TRADE_NO, outTradeNo);
		intent.putExtra(KEY_PAY_TYPE, payType);
		intent.putExtra(KEY_PAY_RESULT, payResult);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set and initView run before initData, which writes to statusTv and
		// orderDetailBtn.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_v2_pay_success);
		initView();
		setListener();
		initData();
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.pay_success_title);
		titleView.setTitleMessage("支付结果");
		statusTv = (TextView) findViewById(R.id.pay_success_status_tv);
		messageTv = (TextView) findViewById(R.id.pay_success_message_tv);
		orderDetailBtn = (Button) findViewById(R.id.pay_success_order_detail_btn);
		finishBtn = (Button) findViewById(R.id.pay_success_finish_btn);
	}

	@Override
	public void initData() {
		orderId = getIntent().getStringExtra(KEY_ORDER_ID);
		outTradeNo = getIntent().getStringExtra(KEY_OUT_TRADE_NO);
		payType = getIntent().getStringExtra(KEY_PAY_TYPE);
		payResult = getIntent().getStringExtra(KEY_PAY_RESULT);
		LogUtils.log("支付完成 order_id=" + orderId + "; out_trade_no=" + outTradeNo + "; pay_type=" + payType);
		// TextUtils.isEmpty treats null and "" alike, so a launch with a null orderId takes the
		// deposit path.
		if (!TextUtils.isEmpty(orderId)) {
			statusTv.setText("正在确认支付结果…");
			orderDetailBtn.setVisibility(View.VISIBLE);
			// Kept in a field so onDestroy can cancel its requests; it reports back through
			// handler.
			payPresenter = new PayPresenter(this, handler);
			payPresenter.requestPay(orderId, payType, payResult);
		} else {
			statusTv.setText("正在确认充值结果…");
			orderDetailBtn.setVisibility(View.GONE);
			new DepositResultRequest(this, requestQueue, new DepositResultCallback(this)).checkResult(outTradeNo);
		}
	}

	@Override
	public void setListener() {
		orderDetailBtn.setOnClickListener(this);
		finishBtn.setOnClickListener(this);
	}

	/** 订单支付已确认 */
	void showOrderPaid(OrderPayResponse payOrder) {
		statusTv.setText("支付成功");
		// due and alert_share_image are each used only when non-empty, so with both empty the page
		// shows just "支付成功".
		if (!TextUtils.isEmpty(payOrder.due)) {
			messageTv.setText("实付：¥" + payOrder.due);
		}
		if (!TextUtils.isEmpty(payOrder.alert_share_image)) {
			OrderPayShareDialog.loadShareImage(this, payOrder);
		}
	}

	/**
	 * 充值结果: 已到账(deposit_status "1") 显示提示语, 未到账为充值确认中, 其他为充值失败
	 */
	void showDepositResult(DepositResult result) {
		int message;
		String messageStr;
		if (result != null && result.ret == 0) {
			// ret 0 with deposit_status "1" gives code 0, ret 0 with any other status gives 1, and
			// a non-zero ret or a null reply gives 2; for example ret 0 and status "2" yields 1
			// with result.message as the text.
			message = "1".equals(result.deposit_status) ? 0 : 1;
			messageStr = result.message;
		} else {
			message = 2;
			// A null reply has no msg to read, so the event carries an empty message.
			messageStr = result == null ? "" : result.msg;
		}
		// The page closes right after posting, so showing the deposit result is left to
		// subscribers of MoneyEvent.
		EventBus.getDefault().post(new MoneyEvent(Global.pageMode, message, messageStr));
		finish();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.pay_success_order_detail_btn:
				// finish after opening the detail page so this result page does not stay in the
				// back stack.
				MyOrderDetailActivity.start(this, orderId);
				finish();
				break;
			case R.id.pay_success_finish_btn:
				finish();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (payPresenter != null) {
			payPresenter.cancelRequests();
		}
		// Drops any queued 1020 message so showOrderPaid does not run on the views of a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
	}
}
