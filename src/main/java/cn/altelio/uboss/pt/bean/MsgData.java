/*
 * Carries the message shown at the top of the group-buy list: a show flag, the group id it opens,
 * and its content, title and avatar image.
 */
package cn.altelio.uboss.pt.bean;

import java.io.Serializable;

/**
 * 拼团列表页顶部的开团消息 (PtHomeData.pt_msg)
 */
public class MsgData implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean if_pt_msg;//是否显示开团消息
	public String pt_msg_tuan_id;//推荐商品的团id
	public String pt_msg_content;//消息内容
	public String pt_msg_title;//消息标题
	public String pt_msg_img;//头像图片
}
