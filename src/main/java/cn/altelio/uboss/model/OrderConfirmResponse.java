/*
 * Order confirmation response holding money amounts as strings, coupon lists split into usable and
 * unusable, delivery days with time slots, and cart lines. It also carries gift sku details and
 * int or boolean flags that steer prompts and what the page shows.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmResponse extends
        ApiResponse<OrderConfirmResponse> {
    private static final long serialVersionUID = 1L;

    /**
     * Amounts such as total, credit, due and actual_due are strings, so they must be parsed before
     * any arithmetic.
     */
    public String total;
    public String use_credit;
    public String credit;
    public String delivery_fee; // 配送费
    public String due;
    public String coupon;
    public String couponTip;
    public String coupon_disc; // 其它优惠
    public boolean alert;
    public String first_disc; // 升级打折，打x折 或 直减，升级减xx
    public boolean alert_title;
    public String cart_title; // 购物车提示标题
    public List<DeliveryDay> delivery_time; // 获取配送时间
    public ArrayList<CartItem> cart; // 购物车
    public boolean give_alert; // 满赠提示弹层
    public String give_msg;
    public ArrayList<CouponInfo> coupon_list; //  可使用的优惠券
    public ArrayList<CouponInfo> coupon_list2; //  不可使用的优惠券
    public GiveSkuInfo give_sku_info;
    public String ruleId;
    public String actual_due; // 实际应付金额
    public ArrayList<String> note_label; // 订单提示标签
    public String order_type; // 订单标签：点赞 PRAISE 、慈善 BENEVOLENCE
    public String message;
    public int isHoldup;
    public String credit_alert_msg;
    public int credit_alert_flag;
    /**
     * An int rather than a boolean: 0 and 1 choose the target page as the comment says, and no
     * other value is defined here.
     */
    public int addr_status; // 点击收货地址跳转控制: 0 跳转地址选择, 1 跳转地址管理
    public String huTip;
    public int isSp;
    public String spTip;
    public int isAccTip; //积分抵金额的显示标示（0不展示，1展示原价flag，2展示积分转后金额flag）
    public String accTip; //积分抵金额的文案提示
    public String deliverAmount; // 配送费 说明
    /**
     * The only field with a non-zero default: a new instance starts at 1, so credit deduction
     * shows unless the data sets 0.
     */
    public int isAcc = 1; // 是否显示积分抵扣，0：不显示，1：显示（默认：1）
}
