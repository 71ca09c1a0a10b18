/*
 * One entry of the home page group list in PtHomeData.tuan; it carries brand fields with a nested
 * product_list as well as single-product fields such as product_id and tuan_price, and sale_out
 * marks sold-out entries.
 */
package cn.altelio.uboss.pt.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拼团列表
 */
public class PtTuanItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 类型
	 */
	public String type;

	/**
	 * 品牌图片
	 */
	public String brand_image;

	/**
	 * true-售罄了
	 */
	public boolean sale_out;

	/**
	 * 品牌Id
	 */
	public String brand_id;

	/**
	 * 品牌下的商品列表
	 */
	public ArrayList<PtProduct> product_list;

	/**
	 * 标题
	 */
	public String title;

	/**
	 * 图片列表
	 */
	public ArrayList<String> image;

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
	 * 促销标签
	 */
	public boolean promote;
	public String promote_img;

	public int tuan_size;
	/**
	 * 拼团类型
	 */
	public String pt_type;

	public String title2;// 标题2
}
