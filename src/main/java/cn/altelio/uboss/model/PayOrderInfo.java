/*
 * Payment response whose six fields, amounts, ids, prepay data and a time, all arrive as strings.
 */
package cn.altelio.uboss.model;

public class PayOrderInfo extends ApiResponse<PayOrderInfo> {
    private static final long serialVersionUID = 1L;
    public String ali_amount;
    public String wx_amount;
    public String cmb_order_id;
    public String wx_prepay_data;
    public String out_trade_no;
    public String date_time;
}
