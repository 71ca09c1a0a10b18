/*
 * Serializable holder pairing up to two cart goods with an int type tag; the accessors only store
 * and return the fields, and nothing checks that either slot is filled.
 */
package cn.altelio.uboss.model;

import cn.altelio.uboss.db.CartGoodData;

import java.io.Serializable;

public class CartGoodPair implements Serializable {

    /**
     * A plain int tag with no fixed set of values defined in this class.
     */
    public int type;
    public CartGoodData cartGoodData1;
    public CartGoodData cartGoodData2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCartGoodData1(CartGoodData cartGoodData1) {
        this.cartGoodData1 = cartGoodData1;
    }

    public void setCartGoodData2(CartGoodData cartGoodData2) {
        this.cartGoodData2 = cartGoodData2;
    }

    public CartGoodData getCartGoodData1() {
        return cartGoodData1;
    }

    public CartGoodData getCartGoodData2() {
        return cartGoodData2;
    }
}
