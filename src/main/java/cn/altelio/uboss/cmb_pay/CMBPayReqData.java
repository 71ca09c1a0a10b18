/*
 * Carries the thirteen business parameters of a payment request as strings and hands them out as a
 * name-sorted map, which CmbPayHelper.sign walks to build the string it signs.
 */
package cn.altelio.uboss.cmb_pay;

import java.util.Map;
import java.util.TreeMap;

/**
 * 一网通支付请求的业务数据 reqData; 字段名即请求中的参数名.
 */
public class CMBPayReqData {
    private String dateTime;
    private String branchNo;
    private String merchantNo;
    private String date;
    private String orderNo;
    private String amount;
    private String payNoticeUrl;
    private String returnUrl;
    private String agrNo;
    private String merchantSerialNo;
    private String signNoticeUrl;
    private String payNoticePara;
    private String userID;

    /**
     * Every argument is a String, so two swapped positions still compile; callers must keep this
     * exact order, and null is accepted for any of them.
     */
    public CMBPayReqData(String dateTime, String branchNo, String merchantNo, String date,
                         String orderNo, String amount, String payNoticeUrl, String returnUrl,
                         String agrNo, String merchantSerialNo, String signNoticeUrl,
                         String payNoticePara, String userID) {
        this.dateTime = dateTime;
        this.branchNo = branchNo;
        this.merchantNo = merchantNo;
        this.date = date;
        this.orderNo = orderNo;
        this.amount = amount;
        this.payNoticeUrl = payNoticeUrl;
        this.returnUrl = returnUrl;
        this.agrNo = agrNo;
        this.merchantSerialNo = merchantSerialNo;
        this.signNoticeUrl = signNoticeUrl;
        this.payNoticePara = payNoticePara;
        this.userID = userID;
    }

    /**
     * 参与签名的参数, 按参数名升序
     */
    Map<String, String> toSortedMap() {
        // A TreeMap orders keys by case-sensitive String.compareTo, so "date" comes before
        // "dateTime" as its prefix and "merchantNo" before "merchantSerialNo" because 'N' sorts
        // before 'S'; null values are stored too and dropped later by the signer.
        Map<String, String> map = new TreeMap<>();
        map.put("dateTime", dateTime);
        map.put("branchNo", branchNo);
        map.put("merchantNo", merchantNo);
        map.put("date", date);
        map.put("orderNo", orderNo);
        map.put("amount", amount);
        map.put("payNoticeUrl", payNoticeUrl);
        map.put("returnUrl", returnUrl);
        map.put("agrNo", agrNo);
        map.put("merchantSerialNo", merchantSerialNo);
        map.put("signNoticeUrl", signNoticeUrl);
        map.put("payNoticePara", payNoticePara);
        map.put("userID", userID);
        return map;
    }
}
