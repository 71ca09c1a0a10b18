package cn.altelio.uboss.pt.bean;

import java.util.ArrayList;

/**
 * 拼团商品详情 (PinTuanDetailActivity, V2_PinTuanDetailActivity)
 */
public class PinTuanDetail extends PinTuanDetailResponse<PinTuanDetail> {
	private static final long serialVersionUID = 1L;
	public ArrayList<String> image;//商品图片
	public String title;//标题
	public String desc;//描述
	public String ref_price;//市场价
	public int tuan_size;//成团人数
	public String volume;//已售数量
	public String price;//单独购买价
	public String tuan_price;//拼团价
	public boolean sale_out;//是否售罄
	public boolean expired;//是否过期
	public boolean if_in_member;//是否在团员中
}
