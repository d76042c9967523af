package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers: share-code timestamps, countdown texts, weekday names and date formatting.
 */
public class TimeUtil {

    /**
     * The current time in whole seconds since the epoch, as text (the "time" of share QR codes).
     */
    public static String getTimeBySeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Whether a timestamp made by getTimeBySeconds is more than limitSeconds old. A missing or
     * unreadable timestamp counts as timed out.
     */
    public static boolean isTimeOut(String time, int limitSeconds) {
        if (time == null || time.trim().isEmpty()) {
            return true;
        }
        long seconds;
        try {
            seconds = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return true;
        }
        long now = System.currentTimeMillis() / 1000;
        return now - seconds > limitSeconds;
    }

    /**
     * Seconds left as a short text: 4 → "4s", 65 → "1m5s", 3725 → "1h2m5s".
     */
    public static String formatLongToTimeStr(Long seconds) {
        long total = seconds == null ? 0 : seconds;
        if (total < 0) {
            total = 0;
        }
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("h");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("m");
        }
        sb.append(secs).append("s");
        return sb.toString();
    }

    /**
     * The weekday of a time in milliseconds, in the language the context shows (e.g. "Monday").
     */
    public static String getWeek(Context context, Long timeMillis) {
        if (timeMillis == null) {
            return "";
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return new SimpleDateFormat("EEEE", locale).format(new Date(timeMillis));
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
