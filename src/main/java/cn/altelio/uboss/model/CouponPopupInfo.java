/*
 * Deprecated popup response: an int flag plus the popup's coupon items.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;

@Deprecated
public class CouponPopupInfo extends ApiResponse<CouponPopupInfo> {
    public int popup_flag;
    public ArrayList<CouponPopupItem> coupon_list;
}
