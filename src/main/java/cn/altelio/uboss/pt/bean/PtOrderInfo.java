package cn.altelio.uboss.pt.bean;

import java.io.Serializable;

/**
 * 拼团建团返回的团跟单信息
 */
public class PtOrderInfo implements Serializable{

	/**
	 * 团类型
	 */
	public String tuan_type;
	/**
	 * 团id
	 */
	public String tuan_id;
	/**
	 * 拼团的订单id
	 */
	public String pt_order_id;
}
