/*
 * Turns message 1001 into a push SDK setAliasAndTags call with msg.obj as the alias, null tags and
 * PushUtil's shared callback, which closes the retry loop with PushAliasCallback. Any other what
 * value is only logged.
 */
package cn.altelio.uboss.utils;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.altelio.uboss.MyApplication;

final class PushAliasHandler extends Handler
{
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 1001:
				LogUtils.info("Set alias in handler.");
				JPushInterface.setAliasAndTags(MyApplication.getInstance(), (String) msg.obj, null, PushUtil.aliasCallback);
				break;

			default:
				LogUtils.debug("Unhandled msg - " + msg.what);
		}

	}

}
