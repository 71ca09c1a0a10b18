/*
 * Starts a push alias request: setPushAlias queues message 1001 with the alias on the shared
 * handler instead of calling the SDK directly. The handler and callback fields are package-visible
 * so the two helper classes reach each other through them.
 */
package cn.altelio.uboss.utils;

import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.altelio.uboss.MyApplication;

/**
 *
 * 极光推送工具类
 */
public class PushUtil
{
	private static final int SET_ALIAS_MSG = 1001;
	static final TagAliasCallback aliasCallback = new PushAliasCallback();
	/**
	 * The no-arg Handler constructor binds to the looper of the thread that first loads PushUtil.
	 * That thread must have a looper or the constructor throws.
	 */
	static final Handler aliasHandler = new PushAliasHandler();

	private void setupPush()
	{
	}

	/**
	 * 极光推送-设置别名Alias，通过Handler发送设置请求；别名为空时只记录日志
	 * @param alias
	 */
	public static void setPushAlias(String alias)
	{
		// A null or empty alias queues nothing.
		if (TextUtils.isEmpty(alias))
		{
			LogUtils.debug("极光推送别名=" + alias);
			return;
		}

		aliasHandler.sendMessage(aliasHandler.obtainMessage(SET_ALIAS_MSG, alias));
	}

	/**
	 * 获取极光推送registrationID
	 * @return
	 */
	public static String getRegistrationId()
	{
		return JPushInterface.getRegistrationID(MyApplication.getInstance());
	}

}
