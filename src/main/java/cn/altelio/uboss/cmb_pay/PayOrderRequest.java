/*
 * Order fields for CmbPayManager.startPayWithOrder: the first four go into the pay request, and
 * due, orderType and creditData go to AdTracker. Every field starts as an empty string, so the
 * four-argument constructor leaves creditData and orderType empty.
 */
package cn.altelio.uboss.cmb_pay;

import java.io.Serializable;

public class PayOrderRequest implements Serializable {
    public String  orderId="",due ="",noteMsg="",deliveryTime = "",creditData="",orderType="";
    public PayOrderRequest(String orderId,String due,String noteMsg,String deliveryTime){
        this.orderId = orderId;
        this.due = due;
        this.noteMsg = noteMsg;
        this.deliveryTime = deliveryTime;
    }

    public PayOrderRequest(String orderId, String due, String noteMsg, String deliveryTime, String creditData, String orderType) {
        this.orderId = orderId;
        this.due = due;
        this.noteMsg = noteMsg;
        this.deliveryTime = deliveryTime;
        this.creditData = creditData;
        this.orderType = orderType;
    }
}
