/*
 * Formats a duration in seconds as hours-and-minutes text for display.
 */
package cn.altelio.uboss.utils;

/**
 * 拼团用时的显示: 秒数转为 "N小时M分钟"
 */
public class PriceUtils {

    /**
     * seconds 为用时秒数, 小数部分舍去, 不足一分钟的秒数不显示: "3725.6" 为 "1小时2分钟".
     * 为空时返回 "", 不是数字时原样返回
     */
    public static String formatPrice(String seconds) {
        if (seconds == null || seconds.trim().isEmpty()) {
            return "";
        }
        String timeString = seconds.trim();
        if (timeString.contains(".")) {
            // Cutting at the first dot drops the fraction without rounding, so "59.9" becomes 59
            // seconds and shows as 0 hours 0 minutes.
            timeString = timeString.substring(0, timeString.indexOf("."));
        }
        try {
            long second = Long.parseLong(timeString);
            long hour = second / 3600;
            long minute = (second - hour * 3600) / 60;
            return hour + "小时" + minute + "分钟";
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
