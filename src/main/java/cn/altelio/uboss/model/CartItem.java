/*
 * Serializable cart line with product id and count fields plus promotion and price strings. It is
 * built either empty or from a product id and a count.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class CartItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String product_id;
    public int num2;
    public String title;
    public int num; // 用于返回数据前做标记区分的flag
    public int numyy;
    public int quantity;
    public String promId;
    public String promAmount;
    public String promName;
    public String price; // 用于提交订单的金额
    public int promNum;
    public String first_order;
    public String promType;

    /**
     * Sets only product_id and num2; every other int stays 0 and every string stays null.
     */
    public CartItem(String product_id, int num2) {
        this.product_id = product_id;
        this.num2 = num2;
    }

    public CartItem() {
    }
}
