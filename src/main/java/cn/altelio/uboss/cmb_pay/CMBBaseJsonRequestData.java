/*
 * Outer envelope of a payment request, defaulting to version 1.0, UTF-8 and SHA-256; callers set
 * the signature and the business data through the two setters.
 */
package cn.altelio.uboss.cmb_pay;

/**
 * 一网通支付请求 jsonRequestData 的外层: 版本、字符集、签名及业务数据 reqData.
 */
public class CMBBaseJsonRequestData {
    private String version = "1.0";
    private String charset = "UTF-8";
    private String sign;
    private String signType = "SHA-256";
    private CMBPayReqData reqData;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setReqData(CMBPayReqData reqData) {
        this.reqData = reqData;
    }
}
