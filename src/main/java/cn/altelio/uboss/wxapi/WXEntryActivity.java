package cn.altelio.uboss.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import cn.altelio.uboss.util.LogUtils;
import com.tencent.mm.sdk.h.a_2;
import com.tencent.mm.sdk.h.b_2;
import com.tencent.mm.sdk.h.e;
import com.tencent.mm.sdk.modelmsg.i;
import org.greenrobot.eventbus.c_2;

/**
 * 微信登陆的回调activity
 */
public class WXEntryActivity extends Activity implements b_2 {
	private a_2 api;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		
		api = e.a(this, "YOUR_WECHAT_APP_ID");
		api.a(getIntent(), this);
		LogUtils.log("生命周期的onCreate()方法");
	}

	@Override
	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		LogUtils.log("生命周期的onNewIntent()方法");
		// Replaces the launch intent so any later getIntent() call sees this intent rather than
		// the one onCreate received.
		setIntent(paramIntent);
		api.a(paramIntent, this);
	}

	@Override
	public void a(com.tencent.mm.sdk.e.a_2 respone) {

	}

	@Override
	public void a(com.tencent.mm.sdk.e.b_2 respone) {
		if (respone instanceof i) {
			i loginRespone = (i) respone;
			// Codes other than 0, -2 and -4 match no case and are not logged.
			switch (loginRespone.a) {
			case 0: // 用户同意。
				LogUtils.log("用户同意");
                LogUtils.log("返回的state是：" + loginRespone.f);
                // 通知授权结果
                c_2.a().d(new AuthResultEvent(loginRespone.e, loginRespone.f));

				break;

			case -2: // 用户取消。
				LogUtils.log("用户取消");
				break;

			case -4: // 用户拒绝授权。
				LogUtils.log("用户拒绝授权");
				break;
			}

		}
		// Runs after every response, whatever its type or code, so each callback closes the
		// activity.
		finish();
	}
}
