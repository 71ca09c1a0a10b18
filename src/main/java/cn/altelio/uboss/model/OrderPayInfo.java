/*
 * Order payment response: first-order flag as an int, order code, amount and pay type.
 */
package cn.altelio.uboss.model;

public class OrderPayInfo extends ApiResponse<OrderPayInfo> {
    private static final long serialVersionUID = 1L;
    public int isFirstOrder;
    public String orderCode;
    public String payAmount;
    public String payType;
}
