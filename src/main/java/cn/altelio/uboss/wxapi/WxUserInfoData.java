/*
 * Serializable holder of four WeChat profile fields, all public and mutable, with no logic of its
 * own.
 */
package cn.altelio.uboss.wxapi;

import java.io.Serializable;

/**
 * 微信用户信息: 登录时发给后台(info 字段为其 JSON), 并保存在本地供"我的"页显示昵称和头像
 */
public class WxUserInfoData implements Serializable {
	public String openid;
	public String unionid;
	public String nickname;
	public String headimgurl;
}
