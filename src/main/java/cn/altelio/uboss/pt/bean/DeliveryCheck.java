/*
 * API response carrying one delivery-availability flag as a string.
 */
package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;

public class DeliveryCheck extends ApiResponse<DeliveryCheck> {

	private static final long serialVersionUID = 1L;
	
	public String can_delivery;

}
