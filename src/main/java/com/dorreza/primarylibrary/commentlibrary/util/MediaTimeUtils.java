package com.dorreza.primarylibrary.commentlibrary.util;

import java.util.Locale;

/**
 * Texts of media lengths given in milliseconds.
 */
public class MediaTimeUtils {

    /**
     * "mm:ss", or "h:mm:ss" from an hour on; 65000 gives "01:05".
     */
    public static String stringForTime(int timeMs) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Whole seconds; 65000 gives "65" (the callers add the seconds mark).
     */
    public static String stringForSeconds(int timeMs) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        return String.valueOf(timeMs / 1000);
    }
}
