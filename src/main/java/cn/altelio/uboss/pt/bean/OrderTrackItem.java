/*
 * One logistics tracking step with status, time and message strings, listed in
 * LogisticsInfo.list_data.
 */
package cn.altelio.uboss.pt.bean;

import java.io.Serializable;

public class OrderTrackItem implements Serializable
{
	/**
	 * 状态
	 */
	public String Status;

	/**
	 * 操作时间
	 */
	public String OperateTime;

	/**
	 * 操作信息
	 */
	public String OperateMessage;

	/**
	 * Null fields are printed as the text null.
	 */
	@Override
	public String toString() {
		return "OrderTrackItemData{" +
				"Status='" + Status + '\'' +
				", OperateTime='" + OperateTime + '\'' +
				", OperateMessage='" + OperateMessage + '\'' +
				'}';
	}
}
