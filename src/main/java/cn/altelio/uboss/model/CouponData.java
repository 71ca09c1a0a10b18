/*
 * Serializable record of one coupon as shown in lists: ids, type and status strings, threshold and
 * cash amounts, validity text, product links and display titles.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class CouponData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String msg1;
    public String coupon_type;
    public String status;
    public String threshold;
    public String coupon_id;
    public String valid;
    public String cash;
    public String cash2;
    public String msg2;
    public String id;

    public String tuan_id;
    /**
     * An int, unlike coupon_type above, which is a string.
     */
    public int type;

    public int isNewer;
    public String platOrderType;
    public String productIcon;
    public String couponCash;
    public String product_id;
    public String validTime;//使用时间上限
    public String productSkipTitle;
    public String thresholdTitle;
    public String couponDetail;
}
