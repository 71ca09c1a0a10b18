/*
 * Cart settlement response: usable and unusable coupons, the chosen coupon and resulting amounts,
 * the cart's gift goods, fees and promotion tips, all as public fields.
 */
package cn.altelio.uboss.model;

import java.util.List;

public class CartSettlement extends ApiResponse<CartSettlement> {

    public List<CouponInfo> coupon_list;
    public List<CouponInfo> un_coupon_list;
    public String coupon_id;  //选中的
    public String coupon_name;  //选中的
    public String coupon_disc; //选中的金额
    public String actual_due;  //选中的后的总金额
    public List<CartGiftGoods> cart;//购物车商品列表

    public String delivery_fee;
    public String total;
    public String free_delive;
    public int isSp;
    public String freePostageDif;
    public String spNaTip;
    public String coupon_msg;
    public String couponTip;
    public String deliverAmount;
    public String addOnUrl;
    public String shop_type_img;
    public String totalAmount;

    /**
     * Gson's SerializedName binds these three fields to the JSON keys spTip, spTipHl and spItems,
     * so renaming the Java fields leaves the mapping intact.
     */
    @com.google.gson.annotations.SerializedName(value = "spTip")
    public String give_msg;
    @com.google.gson.annotations.SerializedName(value = "spTipHl")
    public String[] give_hl_msg;
    @com.google.gson.annotations.SerializedName(value = "spItems")
    public List<GiveSkuItem> give_sku_info;

    public String[] coupon_hl_msg;
}
