/*
 * Signs a string with SHA1withRSA using a private key given as Base64 text of a PKCS#8 encoding,
 * and returns the signature as Base64 via Base64Codec. Any exception, including one caused by a
 * key string that Base64Codec cannot decode, is printed and yields null, so callers must check for
 * null.
 */
package cn.altelio.uboss.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 字符串的 RSA 签名.
 */
public class RsaSigner {
    private static final String  RSA_ALGORITHM = "RSA";
    private static final String  SIGNATURE_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET_NAME = "UTF-8";

    /**
     * 签名.
     *
     * @param content 待签名ucontent, UTF-8编码
     * @param pkcs8 密钥
     *
     * @return 签名结果
     */
    public static String sign(String content, String pkcs8) {
        String result = null;

        try {
            byte[] bytes = Base64Codec.decode(pkcs8);
            PKCS8EncodedKeySpec enc_spec = new PKCS8EncodedKeySpec(bytes);
            KeyFactory   factory = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey  prev_key = factory.generatePrivate(enc_spec);
            Signature algorithms = Signature.getInstance(SIGNATURE_ALGORITHM);
            algorithms.initSign(prev_key);
            // The content is signed as UTF-8 bytes, so a verifier must hash the same encoding.
            algorithms.update(content.getBytes(CHARSET_NAME));
            byte[] sign = algorithms.sign();
            result = Base64Codec.encode(sign);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
