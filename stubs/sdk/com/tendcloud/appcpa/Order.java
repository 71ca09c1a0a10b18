// Stand-in for the TalkingData ad-tracking order, which is not served: holds the values it is made from.
package com.tendcloud.appcpa;

public class Order {

    final String orderId;
    final int total;
    final String currencyType;

    private Order(String orderId, int total, String currencyType) {
        this.orderId = orderId;
        this.total = total;
        this.currencyType = currencyType;
    }

    public static Order createOrder(String orderId, int total, String currencyType) {
        return new Order(orderId, total, currencyType);
    }
}
