/*
 * Generic so a subclass such as PinTuanDetail can name itself as ApiResponse's type argument while
 * also carrying pt_orders.
 */
package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.List;

/**
 * 拼团商品详情的返回: 除商品详情外带有该商品正在进行的拼团订单
 */
public class PinTuanDetailResponse<T> extends ApiResponse<T> {
	private static final long serialVersionUID = 1L;
	public List<PtOrderDetail> pt_orders;//拼单列表
}
