/*
 * Small text helpers: a blank check and a clock-style time from seconds.
 */
package com.frank.ffmpeg.util;

import java.util.Locale;

public class StringUtils {

    public static boolean isEmptyStr(String str) {
        // Text of only whitespace also counts as empty.
        return str == null || str.trim().isEmpty();
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String getShowTimeByDuration(long seconds) {
        long hours = seconds / 3600;
        if (hours > 0) {
            // Example: 3725 s gives 1:02:05, while 125 s gives 02:05.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
