/*
 * Receives WeChat SDK callbacks by intent: onCreate and onNewIntent hand each intent to the API
 * object, which calls onReq or onResp, and onResp posts a successful login's code and state over
 * EventBus before closing the activity.
 */
package cn.altelio.uboss.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import cn.altelio.uboss.utils.LogUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import org.greenrobot.eventbus.EventBus;

/**
 * 微信登陆的回调activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		
		// onNewIntent reuses this field, so it must be set here first.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		LogUtils.log("生命周期的onCreate()方法");
	}

	@Override
	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		LogUtils.log("生命周期的onNewIntent()方法");
		// Keeps getIntent in step with the newest delivery.
		setIntent(paramIntent);
		api.handleIntent(paramIntent, this);
	}

	@Override
	public void onReq(com.tencent.mm.sdk.modelbase.BaseReq respone) {

	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp respone) {
		if (respone instanceof SendAuth.Resp) {
			SendAuth.Resp loginRespone = (SendAuth.Resp) respone;
			// Other codes match no case, so only finish runs.
			switch (loginRespone.errCode) {
			case 0: // 用户同意。
				LogUtils.log("用户同意");
                LogUtils.log("返回的state是：" + loginRespone.state);
                // 通知授权结果
                EventBus.getDefault().post(new StringPair(loginRespone.code, loginRespone.state));

				break;

			case -2: // 用户取消。
				LogUtils.log("用户取消");
				break;

			case -4: // 用户拒绝授权。
				LogUtils.log("用户拒绝授权");
				break;
			}

		}
		// Runs for every response, login or not, so the activity closes after each one.
		finish();
	}
}
