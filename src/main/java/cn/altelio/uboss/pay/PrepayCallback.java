/*
 * Handles the prepay reply for PayManager. On ret 0 with data, it copies the trade number, amount,
 * time and CMB order id into the manager and records the trade number in Global.lastMessage. For
 * WXPAY it also parses the WeChat prepay XML into prepayIds, then it sends 1047 to start the
 * channel. A non-zero ret, or an exception inside the try, sends failWhat to the caller's handler
 * instead.
 */
package cn.altelio.uboss.pay;

import android.app.Activity;

import cn.altelio.uboss.BalanceMoneyActivity;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.PayOrderInfo;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.wxapi.WxPayUtils;

class PrepayCallback implements ResultListener<ApiResponse<PayOrderInfo>> {
	final PayManager payManager;

	PrepayCallback(PayManager payManager) {
		this.payManager = payManager;
	}

	@Override
	public void onResult(ApiResponse<PayOrderInfo> json) {
		LogUtils.log("----onNext--depositCardOrderjson---" + json.toString());
		try {
			if (json.ret == 0) {
				// When ret is 0 but data is null, nothing is sent to either handler.
				if (json.data != null) {
					PayOrderInfo orderparrayBean = json.data;
					LogUtils.log("----onNext-depositCardOrder---"
							+ orderparrayBean.toString());
					Global.lastError = "";
					Global.lastMessage = orderparrayBean.out_trade_no;
					// pageMode is 0 when paying from BalanceMoneyActivity and 1 from any other
					// context.
					if (payManager.context instanceof BalanceMoneyActivity) {
						Global.pageMode = 0;
					} else {
						Global.pageMode = 1;
					}
					payManager.orderId = orderparrayBean.out_trade_no;
					payManager.amount = orderparrayBean.ali_amount;
					payManager.dateTime = orderparrayBean.date_time;
					payManager.cmbOrderId = orderparrayBean.cmb_order_id;
					
					// 微信支付信息
					if ("WXPAY".equals(payManager.payType)) {
						LogUtils.log("----onNext--equals----"
								+ orderparrayBean.wx_prepay_data);
						payManager.prepayIds = WxPayUtils
								.parseXmlToMap(orderparrayBean.wx_prepay_data);
						LogUtils.log("---onNext--mPrepayIdMap----"
								+ payManager.prepayIds.toString());
					}
					// 开启支付
					payManager.resultHandler.sendEmptyMessage(1047);
				}
			} else {
				payManager.callbackHandler.sendEmptyMessage(payManager.failWhat);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.log("---JSONException------" + e.getMessage());
			payManager.callbackHandler.sendEmptyMessage(payManager.failWhat);

			// This cast needs the context to be an Activity, the same condition PayManager's
			// constructor already requires.
			AnalyticsHelper.reportError((Activity) payManager.context, e);
		}
	}
}
