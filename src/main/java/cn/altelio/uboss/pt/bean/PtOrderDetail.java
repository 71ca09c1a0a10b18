package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.List;

/**
 * 拼团订单详细
 *
 */
public class PtOrderDetail extends ApiResponse<PtOrderDetail> {
	private static final long serialVersionUID = 1L;
	public String status;//订单状态
    public String status_detail;//详细订单状态

	/**
	 * 订单状态切换所用的时间
	 */
	public String time_remain;

    // 拼团成功后的订单
    public String order_id;

    /**
     * Amount kept as text, like the checkout money fields.
     */
    public String due;
	public int type_size;//再拼n件就成功
	public String title1; //拼团的标题，单品的单行标题 或者 套餐的标题,
	public String type;//类型
	public String region_id;//分区id
	public String tuan_id;//团购id
	public String pt_order_id;//订单id
	public String image;//图片
	public List<TuanProduct> product_list;//商品列表
	public List<PtPosition> position;//拼团进度
	public String time_used;//拼团使用时间
	/**
	 * need and type_size are separate fields, although both comments describe the orders still
	 * missing.
	 */
	public int need;//差几单
	public boolean if_in_member;//是否在团员中
	public String pt_order_type;//拼团订单类型
	public String share_title;//分享标题
	public String share_content;//分享内容
	public String share_image;//分享图片
	/**
	 * Starts at 1, so the moments-share flag stays on unless the response sets another value.
	 */
	public int share_timeline = 1;//朋友圈分享标记
	public String share_title2;//朋友圈分享标题
	public String share_content2;//朋友圈分享内容
	public String wx_share_url;//微信分享链接
}
