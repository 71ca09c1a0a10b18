/*
 * Product entry used by PtHomeBanner.tuan and PtOrderDetail.product_list; the price stays a string
 * and image holds several picture URLs.
 */
package cn.altelio.uboss.pt.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拼团首页Banner图的商品列表
 *
 */
public class TuanProduct implements Serializable{
	/**
	 * 拼团id
	 */
	public String tuan_id;
	/**
	 * 商品价格
	 */
	public String tuan_price;
	/**
	 * 副标题，商品规格。
	 */
	public String volume;
	/**
	 * 商品id
	 */
	public String product_id;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 促销标签
	 */
	public boolean promote;
	public String promote_img;
	/**
	 * 图片列表
	 */
	public ArrayList<String> image;

    private static final long serialVersionUID = 1L;
}
