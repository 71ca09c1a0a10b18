package cn.altelio.uboss.utils;

import cn.altelio.uboss.MyApplication;

import com.bumptech.glide.Glide;

final class ClearGlideCacheTask implements Runnable
{
	@Override
	public void run()
	{
		//need to be called on background thread
		Glide.get(MyApplication.getInstance()).clearDiskCache();
	}
}
