/*
 * Two share helpers over ShareSDK. shareToSinaWeibo attaches a toast-reporting ShareCallback to
 * the Weibo platform and shares the caller's parameters. showOneKeyShare opens the share menu
 * filled with fixed sample title, text, links and comment rather than caller data.
 */
package cn.altelio.uboss.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 *
 * 社会化分享工具类 
 */
public class ShareUtil
{
	// 微博分享工具类
	public static void shareToSinaWeibo(Context context, SinaWeibo.ShareParams sp)
	{
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		// The listener is set before share so that every outcome of this share reaches the toast
		// callback.
		weibo.setPlatformActionListener(new ShareCallback(context)); // 设置分享事件回调
		// 执行图文分享
		weibo.share(sp);
	}

	// 从中间弹出的分享工具类
	public static void showOneKeyShare(Context context)
	{
		// A new menu object is built on each call, and no listener is attached, so these shares
		// show no toast from ShareCallback.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle("标题");
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl("https://www.baidu.com/");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("我是分享文本");
		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-in支持此字段
		oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://sharesdk.cn");
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite("ShareSDK");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://grocer.example");

		// 启动分享菜单
		oks.show(context);
	}

}
