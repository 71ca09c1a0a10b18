/*
 * Serializable coupon entry with a product image, threshold title, validity text and two cash
 * strings.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class CouponItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String product_image;
    public String thresholdTitle;
    public String validTime;
    public String cash;
    public String couponCash;
}
