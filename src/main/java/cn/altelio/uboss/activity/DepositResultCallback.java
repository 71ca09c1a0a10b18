/*
 * Passes the deposit result to V2_PaySuccessActivity.showDepositResult. A network error passes
 * null instead, so that method also receives null when the request fails.
 */
package cn.altelio.uboss.activity;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.DepositResult;

import com.android.volley.VolleyError;

/**
 * 充值结果查询(tag 1048)的回调.
 */
class DepositResultCallback implements ResultCallback<DepositResult> {
	final V2_PaySuccessActivity activity;

	DepositResultCallback(V2_PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(DepositResult result, int tag) {
		activity.showDepositResult(result);
	}

	@Override
	public void onError(VolleyError error, int tag) {
		activity.showDepositResult(null);
	}
}
