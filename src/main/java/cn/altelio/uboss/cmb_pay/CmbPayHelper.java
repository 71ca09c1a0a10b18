/*
 * Static helpers for payment requests: one cuts a timestamp down to its date part, the other
 * builds the signature from CMBPayReqData.toSortedMap plus the merchant key in CmbConstants and
 * returns it as lowercase hex.
 */
package cn.altelio.uboss.cmb_pay;

import java.security.MessageDigest;
import java.util.Map;

/**
 * 一网通支付请求的辅助方法: 交易日期和签名.
 */
public class CmbPayHelper {

    /**
     * 由交易时间 yyyyMMddHHmmss 取交易日期 yyyyMMdd
     */
    public static String formatTime(String dateTime) {
        // A 14-character timestamp yields its first 8 characters; null, or anything shorter than 8
        // characters, comes back unchanged.
        if (dateTime != null && dateTime.length() >= 8) {
            return dateTime.substring(0, 8);
        }
        return dateTime;
    }

    /**
     * 签名: 非空参数按名称升序拼成 key=value&..., 末尾接 &商户密钥, 取 SHA-256 的十六进制串
     */
    public static String sign(CMBPayReqData reqData) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : reqData.toSortedMap().entrySet()) {
            // A null or empty value drops its key as well, so an unset field never shows up as
            // "name=".
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                // The separator goes before every pair except the first, giving "a=1&b=2".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        // The key is appended after '&' even when no parameter was kept, leaving just '&' and the
        // key.
        sb.append('&').append(CmbConstants.SIGN_KEY);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns each signed byte into 0..255, so "%02x" always writes two digits,
                // e.g. byte -1 becomes "ff"; 32 digest bytes give 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed algorithm or encoding lookup returns an empty signature instead of
            // throwing.
            return "";
        }
    }
}
