/*
 * Response holding a cash figure, a coupon name and the list of coupon items.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;

public class CouponCashInfo extends ApiResponse<CouponCashInfo> {
    private static final long serialVersionUID = 1L;
    public String cash;
    public String coupon_name;
    public ArrayList<CouponItem> coupon_list;
}
