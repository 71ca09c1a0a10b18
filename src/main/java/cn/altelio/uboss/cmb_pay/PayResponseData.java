/*
 * The order service's reply to a pay request. A ret of 0 means the pay page can open. Before
 * PayRequestObserver reads the reply, SignZipper either fills sign_no and userId from the signing
 * check or sets ret to SIGN_FAILED_CODE; toString is used for logging.
 */
package cn.altelio.uboss.cmb_pay;

import java.io.Serializable;

/**
 * 发起支付请求后的返回数据
 */
public class PayResponseData implements Serializable {
    public String order_id;
    public String sign_no;
    public String cmb_order_id;
    public String date_time;
    public int ret;
    public String msg;
    public String userId;

    @Override
    public String toString() {
        return "CMBPayRequestData{" +
                "order_id='" + order_id + '\'' +
                ", sign_no='" + sign_no + '\'' +
                ", cmb_order_id='" + cmb_order_id + '\'' +
                ", date_time='" + date_time + '\'' +
                ", ret=" + ret +
                ", msg='" + msg + '\'' +
                ", userId='"+userId + '\'' +
                '}';
    }
}
