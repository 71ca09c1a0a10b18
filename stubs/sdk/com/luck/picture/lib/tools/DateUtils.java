// Stand-in for PictureSelector (com.luck.picture.lib), see PictureSelector: duration text.
package com.luck.picture.lib.tools;

public final class DateUtils {

    private DateUtils() {
    }

    /** Milliseconds as "mm:ss". */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000d);
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
