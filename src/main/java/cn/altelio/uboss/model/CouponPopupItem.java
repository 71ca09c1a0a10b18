/*
 * Deprecated serializable coupon entry for the popup list: message, validity days, type, two cash
 * strings and id.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

@Deprecated
public class CouponPopupItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String msg;
    public String valid_day;
    public String coupon_type;
    public String cash;
    public String cash2;
    public String coupon_id;
}
