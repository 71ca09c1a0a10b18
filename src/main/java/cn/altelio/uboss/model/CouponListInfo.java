/*
 * Coupon list response with an int total, a banner link and icon, the coupon records and an unused
 * count.
 */
package cn.altelio.uboss.model;

import java.util.List;

public class CouponListInfo extends ApiResponse<CouponListInfo> {
    private static final long serialVersionUID = 1L;

    public int total;
    public String banner_url;
    public String banner_icon;
    public List<CouponData> coupon;

    public int unused;
}
