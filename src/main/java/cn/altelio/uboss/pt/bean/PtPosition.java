/*
 * One member's slot in a group's progress, listed in PtOrderDetail.position.
 */
package cn.altelio.uboss.pt.bean;

import java.io.Serializable;

/**
 * 拼团详情中的进度
 */
public class PtPosition implements Serializable{

	private static final long serialVersionUID = 1L;
	public String position;//位置
	public String name;//用户名称
	public String time;//参团时间
	public String image;//用户头像
}
