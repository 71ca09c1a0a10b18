/*
 * Result type of the group-buy checkout call: CheckoutRequest names this class to ApiClient for
 * tag 1033, and PtCheckoutPresenter keeps its data and passes it to the checkout page.
 */
package cn.altelio.uboss.pt.bean;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CouponData;
import cn.altelio.uboss.model.CouponInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckoutData extends ApiResponse<CheckoutData> implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Amounts stay strings as received, so any arithmetic on them needs parsing first.
	 */
	public String total;
	public String credit;
	public String use_credit;
	public String due;

    /**
     * 拼团购物车标题
     */
    public String cart_title;

	public String addr_id;
    public String region_id;

    /**
     * 地址可用状态
     */
    public int addr_status;

	/**
	 * 拼团购物车商品
	 */
	public List<CartItem> cart;

    /**
     * 配送区域
     */
    public String position;

	/**
	 * 订单类型
	 */
	public String order_type;

    /**
     *  拼团商品最高购买数量
     */
    public int buy_limit;
    public int inventory;//库存
    // 拼团商品购买价
    public String sin_price;
    // 优惠券抵用说明
    public String coupon_disc;
    // 优惠券
    public CouponData coupon;
    /**
     * Coupons offered for this checkout, next to the single coupon held in coupon.
     */
    public ArrayList<CouponInfo> coupon_list;
    // 是否可以使用优惠券
    public String can_use_coupon;
    // 拼团类型
    public String pt_type;
    /**
     * 拼团配送区域类型
     */
    public int isAccTip;
    public String accTip;
}
