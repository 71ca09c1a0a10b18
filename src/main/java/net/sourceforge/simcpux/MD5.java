/*
 * Computes an MD5 digest and formats it as lower-case hex; the private constructor leaves only the
 * static method usable.
 */
package net.sourceforge.simcpux;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    private MD5() {
    }

    /** 32 位小写十六进制 MD5 */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first. Masking with 0xf discards
                // sign extension, so byte -1 becomes "ff", and 0x0a becomes "0a" with its leading
                // zero kept.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
