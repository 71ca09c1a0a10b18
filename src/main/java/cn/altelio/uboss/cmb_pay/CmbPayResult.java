/*
 * Mutable result of a bank payment attempt: a status code, a message, the order id, and whether
 * the order already exists, so a failure can still lead to the order details.
 */
package cn.altelio.uboss.cmb_pay;

/**
 * 招商银行支付结果.
 * code: 0 支付成功; -1 下单失败(服务端返回错误); -2 未支付(离开支付页面); -3 请求或签约校验出错
 */
public class CmbPayResult {
    public int code;
    public String message;
    public String orderId;
    /** 订单已生成(下单返回 -6/-7/-10), 失败时可打开订单详情 */
    public boolean orderCreated;

    public CmbPayResult(int code, String message, String orderId) {
        // The three-argument form records that no order was created.
        this(code, message, orderId, false);
    }

    public CmbPayResult(int code, String message, String orderId, boolean orderCreated) {
        this.code = code;
        this.message = message;
        this.orderId = orderId;
        this.orderCreated = orderCreated;
    }

    @Override
    public String toString() {
        return "CmbPayResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderCreated=" + orderCreated +
                '}';
    }
}
