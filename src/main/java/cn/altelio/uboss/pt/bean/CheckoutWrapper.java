/*
 * Pairs a created group order's ids with its checkout data.
 */
package cn.altelio.uboss.pt.bean;

import java.io.Serializable;

/**
 * 拼团checkout的地址信息和结算信息
 */
public class CheckoutWrapper implements Serializable {
    public PtOrderInfo addr_info;
    public CheckoutData checkout_info;
}
