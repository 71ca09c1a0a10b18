/*
 * Produces timestamps in one fixed pattern and compares them as plain text, with no parsing.
 */
package cn.altelio.uboss.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具, 时间串格式与配置的 boot_img_start/boot_img_stop 相同: yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String now() {
        // A formatter is created per call, so no SimpleDateFormat, which is not thread-safe, is
        // shared; the device time zone applies.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * first 是否早于 second. 同一格式的时间串按字符顺序即时间顺序; 任一为空时返回 false
     */
    public static boolean isBefore(String first, String second) {
        if (first == null || first.isEmpty() || second == null || second.isEmpty()) {
            return false;
        }
        // Equal strings give false, because only a negative result counts.
        return first.compareTo(second) < 0;
    }
}
