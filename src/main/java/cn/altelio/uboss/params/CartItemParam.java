/*
 * One cart entry for a request, a product id with a quantity, as listed in CartRequest.cartData.
 */
package cn.altelio.uboss.params;

import java.io.Serializable;

public class CartItemParam implements Serializable {

    public String product_id;
    public int num;

    public CartItemParam(String product_id, int num) {
        this.product_id = product_id;
        this.num = num;
    }
}
