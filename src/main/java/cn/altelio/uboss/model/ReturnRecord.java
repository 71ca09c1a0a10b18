/*
 * Serializable return entry with date, amount, code, count, status name, title and images, all
 * stored as strings. Instances are listed in CartListResponse.cart.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class ReturnRecord implements Serializable{


	private static final long serialVersionUID = 1L;
	/**
	 * 退货日期
	 */
	public String createTime;
	/**
	 * 待退总金额(元)
	 */
	public String returnAmount;
	/**
	 * 退货id(itemCode)
	 */
	public String returnCode;
	/**
	 * 退货件数
	 */
	public String returnNum;
	/**
	 * 状态名称
	 */
	public String chgTypeName;
	/**
	 * 商品图片串(以","分隔)
	 */
	public String images;
	/**
	 * 商品主标题
	 */
	public String title;
}
