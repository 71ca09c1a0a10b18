/*
 * Home banner response holding a banner image URL and a TuanProduct list.
 */
package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.ArrayList;

/**
 * 首页Banner
 *
 */
public class PtHomeBanner extends ApiResponse<PtHomeData> {
	public String banner_image_url;//banner图
	public ArrayList<TuanProduct> tuan;//商品列表
}
