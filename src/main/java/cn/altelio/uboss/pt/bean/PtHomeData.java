/*
 * Group-buy home page response combining categories, the region's product count, banner data, the
 * PtTuanItem list and an opening-group message; every field is public and filled from the reply.
 */
package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.BannerShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团首页
 */
public class PtHomeData extends ApiResponse<PtHomeData> {
	private static final long serialVersionUID = 1L;

	/**
	 * 分类列表
	 */
	public List<CategoryItem> second_cate_list;

	/**
	 * 当前地区商品总数
	 */
	public int total_sku;

	/**
	 * Banner图所下方的小广告Banner
	 */
	public String banner_below_ad_img;

	/**
	 * 大图广告数据
	 */
	public List<BannerShareInfo> banner_list;

	public ArrayList<PtTuanItem> tuan; // 拼团列表

	public MsgData pt_msg; // 开团消息 (pt/activity/PinTuanFragment)
}
