/*
 * Names itself as ApiResponse's type argument, and its order_list may be null, which
 * OrderListCallback checks for.
 */
package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.List;

/**
 * 我的拼团订单列表 (/app/v5/pt_order_list) 的一页
 */
public class PtOrderListData extends ApiResponse<PtOrderListData> {
	private static final long serialVersionUID = 1L;
	public List<PtOrderDetail> order_list;
}
