// Stand-in for the TalkingData ad-tracking SDK, which is not served: no-op.
package com.tendcloud.appcpa;

public class TalkingDataAppCpa {

    private TalkingDataAppCpa() {
    }

    public static void onReceiveDeepLink(String link) {
    }

    public static void onRegister(String accountId) {
    }

    public static void onLogin(String accountId) {
    }

    public static void onPlaceOrder(String accountId, Order order) {
    }

    public static void onOrderPaySucc(String accountId, String orderId, int amount, String currencyType, String payType) {
    }
}
