/*
 * Balance response carrying card and coin balances, a cashback value with its message and link, a
 * top image, a binding flag and the deposit card offers.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;

public class CreditReturnInfo extends ApiResponse<CreditReturnInfo> {
    private static final long serialVersionUID = 1L;
    public String card_credit;  //卡券余额
    public String credit;       //金币余额
    public String return_cash;  //返现面值
    public String message;      //提示
    public String return_cash_url; //返现跳转链接
    public String top_image;
    public boolean need_bind;
    public ArrayList<BalanceCashCard> deposit_list;
}
