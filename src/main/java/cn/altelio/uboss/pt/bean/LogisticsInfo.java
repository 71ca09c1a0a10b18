/*
 * API response for a parcel's logistics: carrier, tracking number, links and a list of
 * OrderTrackItem tracking steps.
 */
package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.List;

/**
 * 物流信息
 */
public class LogisticsInfo extends ApiResponse<LogisticsInfo> {

	/**
	 * 物流公司名称
	 */
	public String company_name;
	public boolean logistics_flag;
	/**
	 * 物流信息图片的url
	 */
	public String logistics_img;
	/**
	 * 物流信息的url
	 */
	public String logistics_url;
	/**
	 * 物流单号
	 */
	public String tracking_num;
	/**
	 * 物流跟踪List
	 */
	public List<OrderTrackItem> list_data;

}
