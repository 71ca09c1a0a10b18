package cn.altelio.uboss.model;

import java.io.Serializable;

/**
 * Amounts are Strings. status is compared as the text "1", "2" or "3", not as an int.
 */
public class CouponInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id; //id
    public String cash; //金额
    public String validTime; //有效期
    public String thresholdTitle; //优惠券标题文案
    public String couponDetail; //优惠券详情入口文案
    public String status; //优惠券状态(1:可用 2:已过期 3:使用记录)
    public String threshold; //优惠券标题文案
    public int type; // 0滁州 1全国
    public String couponCash;
    public String msg1;
    public String msg2;
    public String productIcon;
    public String productSkipTitle;
    public int isNewer;  //( 0:新人专享   1:通用券)
    /**
     * An empty string means no split by order type, which is distinct from null.
     */
    public String platOrderType;  // 平台券订单类型(round_up:次日达,clock_in:日日顺次日达,"":不区分)
}
