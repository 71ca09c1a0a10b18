/*
 * Serializable carrier of the ten values CMBPayActivity needs to build its signed pay request,
 * sent to it as an intent extra. Both observers put the same sign number in signNo and
 * merchantSerialNo, put the order id in merchantPara and pass an empty returnUrl.
 */
package cn.altelio.uboss.cmb_pay;

import java.io.Serializable;

public class PayPageData implements Serializable {
      public String currentTime,cmbOrderId,due,signReturnUrl
              ,payReturnUrl,returnUrl,signNo,merchantSerialNo,merchantPara,userID;
    public PayPageData(String currentTime, String cmbOrderId,
                       String due, String signReturnUrl, String payReturnUrl,
                       String returnUrl,String signNo, String merchantSerialNo,String merchantPara,String userID){
        this.currentTime = currentTime;
        this.cmbOrderId = cmbOrderId;
        this.due = due;
        this.signReturnUrl = signReturnUrl;
        this.payReturnUrl = payReturnUrl;
        this.returnUrl = returnUrl;
        this.signNo = signNo;
        this.merchantSerialNo = merchantSerialNo;
        this.merchantPara = merchantPara;
        this.userID = userID;
    }



}
