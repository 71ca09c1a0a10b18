/*
 * Asks the server for the result of a deposit. checkResult pauses for a second and rejects an
 * empty trade number. It then signs BaseRequest.privateKey + appId + session + trade number and
 * sends the map with ApiClient on the given RequestQueue, typed for DepositResult and reporting to
 * the callback.
 */
package cn.altelio.uboss.params3;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.DepositResult;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.LogUtils;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class DepositResultRequest extends BaseRequest {

	public DepositResultRequest(Context context, RequestQueue requestQueue,
                                ResultCallback callback) {
		super(context, requestQueue, callback);
	}

	/**
	 * Signs privateKey + appId + session + outTradeNo with no separators.
	 */
	private Map<String, String> buildParams(String outTradeNo) {
		String privateKey = BaseRequest.privateKey;
		String appId = BaseRequest.appId;
		String session = BaseRequest.session;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);

		params.put("session", BaseRequest.session);
		// The trade number is sent under out_trade_no and also closes the signed string.
		params.put("out_trade_no", outTradeNo);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(privateKey).append(appId).append(session)
				.append(outTradeNo);
		String data = stringBuilder.toString();
		String sign = sign(data);
		params.put("sign", sign);
		return params;
	}

	public void checkResult(String out_trade_no) {
		// The pause runs before the empty check, so even a rejected call blocks the calling thread
		// for about 1000 ms.
		waitBeforeCheck();
		LogUtils.log("out_trade_no=" + out_trade_no);
		Map<String, String> params = null;
		// A null or empty trade number ends the call after a log line, with no request.
		if (TextUtils.isEmpty(out_trade_no)) {
            LogUtils.log("out_trade_no=null或空字符串");
            return;
        }

		baseUrl = baseUrl + "/app/v5/check_deposit_result";
		params = buildParams(out_trade_no);

		ApiClient<DepositResult> client = new ApiClient<DepositResult>(context,
				DepositResult.class, callback, 1048);
		client.sendJsonRequest(requestQueue, baseUrl, params);
	}

	/**
	 * Sleeps 1000 ms. An interrupt ends the wait early and is only printed, so checkResult still
	 * goes on to send.
	 */
	private void waitBeforeCheck() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
