/*
 * One product inside a PtTuanItem's product_list, with its group id, price string, product id and
 * image.
 */
package cn.altelio.uboss.pt.bean;

import java.io.Serializable;

/**
 * 拼团下的商品
 */
public class PtProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	public String image;

	/**
	 * 拼团id
	 */
	public String tuan_id;

	/**
	 * 价格
	 */
	public String tuan_price;

	/**
	 * 商品id
	 */
	public String product_id;

	/**
	 * 标题
	 */
	public String title;
}
