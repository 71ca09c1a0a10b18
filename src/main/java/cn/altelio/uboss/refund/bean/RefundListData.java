/*
 * Response for the refund product list: a message, the order id and the cart items to choose from.
 * toString prints all three fields, with cart printed through the list's own toString.
 */
package cn.altelio.uboss.refund.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.ArrayList;

/**
 * function:获取退款列表商品的实例
 */
public class RefundListData extends ApiResponse<RefundListData> {

    private static final long serialVersionUID = 1L;

    public String message;
    public String order_id;
    public ArrayList<RefundCartItem> cart;

    @Override
    public String toString() {
        return "RefundListData{" +
                "message='" + message + '\'' +
                ", order_id='" + order_id + '\'' +
                ", cart=" + cart +
                '}';
    }
}
