package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;

/**
 * 参团码对应的拼团 (PT_CanTuanMaDetailActivity 的 "PT_CodeData" 参数; PinTuanFragment 按参团码查询的返回)
 */
public class PtCodeData extends ApiResponse<PtCodeData> {

	private static final long serialVersionUID = 1L;
	public String code_number;//参团码
	public String pt_order_id;//拼团订单id
	public String image;//商品图片
	public String title;//商品标题
	public String tuan_price;//团购价
	public String tuan_size;//成团人数
}
