/*
 * A share listener that only shows a toast on completion, failure or cancel, using the context
 * given at construction. Platform, action and result are ignored.
 */
package cn.altelio.uboss.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareCallback implements PlatformActionListener
{
	/**
	 * The context stays referenced for as long as the platform keeps this listener.
	 */
	final Context context;

	ShareCallback(Context context)
	{
		this.context = context;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result)
	{
		ToastUtils2.showToast(context, "分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable error)
	{
		ToastUtils2.showToast(context, "分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action)
	{
		ToastUtils2.showToast(context, "取消分享");
	}
}
