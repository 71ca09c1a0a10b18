/*
 * Mutable pair of a total item count and a total amount. Values are set through the constructor or
 * setters and read through getters.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

/**
 * 购物车的商品总数和价格总计
 */
public class CartTotal implements Serializable {
    private int cartNumberTotal;
    private double cartMoneyTotal;

    public CartTotal(int cartNumberTotal, double cartMoneyTotal) {
        this.cartNumberTotal = cartNumberTotal;
        this.cartMoneyTotal = cartMoneyTotal;
    }

    /**
     * Leaves the count at 0 and the amount at 0.0 until the setters are called.
     */
    public CartTotal() {
    }


    //setter
    public void setCartNumberTotal(int cartNumberTotal) {
        this.cartNumberTotal = cartNumberTotal;
    }

    public void setCartMoneyTotal(double cartMoneyTotal) {
        this.cartMoneyTotal = cartMoneyTotal;
    }


    //getter
    public int getCartNumberTotal() {
        return cartNumberTotal;
    }

    public double getCartMoneyTotal() {
        return cartMoneyTotal;
    }

}
