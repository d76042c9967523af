package com.sylator.xhouse.photos;

import java.util.Locale;

/**
 * Small helpers of the camera photo and playback screens.
 */
public class AppUtil {

    /** A playing time in seconds as "mm:ss", or "h:mm:ss" from one hour on; negative counts as 0. */
    public static String secplayTime(int seconds) {
        int s = Math.max(0, seconds);
        int hours = s / 3600;
        int minutes = (s % 3600) / 60;
        int secs = s % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
