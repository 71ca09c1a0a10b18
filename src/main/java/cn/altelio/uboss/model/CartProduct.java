/*
 * Serializable product line with image, titles, quantity, price strings, an activity flag and
 * promotion details.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class CartProduct implements Serializable {
    private static final long serialVersionUID = 1L;
    public String image;
    public String title; // title
    public int num2; // 购买件数
    public String price; // 原来标价（现在新增秒杀价）
    public String sub_title; // 题图
    public String buy_type; // 活动标识，秒杀为"SEC_KILL"
    public String product_id; // 商品id
    public int numyy;
    public String promId;
    public String prom_amount;
    public String prom_name;
    /**
     * Here prom_num and prom_type are ints, while CartItem keeps its promotion type as a string.
     */
    public int prom_num;
    public int prom_type;
    public String single_price;



}
