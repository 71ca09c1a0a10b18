/*
 * Serializable record of one product line in a refund order's cart, delivered in
 * RefundListData.cart.
 */
package cn.altelio.uboss.refund.bean;

import java.io.Serializable;

/**
 * 订单详情中商品列表数据x项
 */
public class RefundCartItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String alert;
    public String title;
    public String product_id;
    public int is_custom_service;
    public String image;

}
