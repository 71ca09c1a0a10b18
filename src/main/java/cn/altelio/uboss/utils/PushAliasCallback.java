/*
 * Receives the push SDK's result for an alias request. Code 0 logs the registration ID and reports
 * status true through TrackingManager. Code 6002, a timeout as its log text says, re-posts the
 * alias as message 1001 to PushUtil.aliasHandler after 60 seconds; the handler issues a new
 * request, so timeouts keep retrying. Any other code is only logged.
 */
package cn.altelio.uboss.utils;

import cn.jpush.android.api.TagAliasCallback;
import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import java.util.Set;

final class PushAliasCallback implements TagAliasCallback
{

	@Override
	public void gotResult(int code, String alias, Set<String> tags)
	{
		String logs;
		switch (code)
		{
			case 0:
				logs = "Set tag and alias success";
				LogUtils.debug("极光推送：registrationID=" + PushUtil.getRegistrationId());
				TrackingManager mTrackingManager = new TrackingManager(MyApplication.getInstance());
				mTrackingManager.reportStatus(true);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				// 延迟 60 秒来调用 Handler 设置别名
				PushUtil.aliasHandler.sendMessageDelayed(PushUtil.aliasHandler.obtainMessage(1001, alias), 1000 * 60);
				break;

			default:
				logs = "Failed with errorCode = " + code;
		}

		LogUtils.debug(logs);
	}

}
