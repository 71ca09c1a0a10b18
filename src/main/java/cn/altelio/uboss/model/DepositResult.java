/*
 * Result of a deposit: updated balances, cashback value, message, the out_trade_no and the deposit
 * status as a string.
 */
package cn.altelio.uboss.model;

public class DepositResult extends ApiResponse<DepositResult> {
    private static final long serialVersionUID = 1L;
    public String card_credit;  //卡券余额
    public String credit;       //金币余额
    public String return_cash;  //返现面值
    public String message;      //提示
    public String out_trade_no;
    public String deposit_status;
}
