/*
 * Fixed values for the bank payment flow: the bank and merchant codes that CMBPayActivity puts
 * into every pay request, PAY_URL that it posts to, and a sign key, app prefix, marker and
 * bind-card address.
 */
package cn.altelio.uboss.cmb_pay;

public class CmbConstants {
    public static final String SIGN_KEY = "YOUR_SIGN_KEY"; // 签名key
    public static final String BANK_CODE = "0021";//银行代码
    public static final String MERCHANT_CODE = "YOUR_MERCHANT_NO";//商户代码
    public static final String APP_PREFIX = "Http://shop.example";

    public static final String PAY_OK_MARKER = "MB_EUserP_PayOK";
    public static final String BIND_CARD_URL = "http://203.0.113.10:801/mobilehtml/DebitCard/M_NetPay/OneNetRegister/NP_BindCard.aspx";
    public static final String PAY_URL = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?MB_EUserPay";
}
