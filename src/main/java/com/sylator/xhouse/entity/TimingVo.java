/*
 * Holds a time of day and seven weekday flags as strings and turns them into display text.
 * getTimes pads hour and minute through pad, and getTimingCycle walks the flags Monday to Sunday
 * against the locale's short day names. Each constructor fills only some fields and leaves the
 * rest null.
 */
package com.sylator.xhouse.entity;

import android.content.Context;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A time of day ("HH", "mm", "ss") and the weekdays it repeats on. Each weekday flag is "01" when
 * the day is on and "00" when it is off.
 */
public class TimingVo implements Serializable {

    private String hour;
    private String minute;
    private String second;
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;
    private String sunday;

    public TimingVo() {
    }

    /**
     * second is set only here and by setSecond; getTimes ignores it, and the weekday constructor
     * leaves it null.
     */
    public TimingVo(String hour, String minute, String second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public TimingVo(String hour, String minute, String monday, String tuesday, String wednesday,
                    String thursday, String friday, String saturday, String sunday) {
        this.hour = hour;
        this.minute = minute;
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    /**
     * The time of day as "HH:mm", each part padded to two digits.
     */
    public String getTimes() {
        return pad(hour) + ":" + pad(minute);
    }

    /**
     * The weekdays that are on, Monday first, as the short day names of the context's locale
     * separated by spaces. Empty when no day is on.
     */
    public String getTimingCycle(Context context) {
        // getShortWeekdays returns an array indexed by the Calendar day constants, with index 0
        // unused, so a name is looked up through days[i] rather than through i.
        String[] names = new DateFormatSymbols(context.getResources().getConfiguration().locale).getShortWeekdays();
        // flags and days are parallel arrays in the same Monday-first order, so index i names the
        // same weekday in both.
        String[] flags = {monday, tuesday, wednesday, thursday, friday, saturday, sunday};
        int[] days = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
        StringBuilder cycle = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            // Only the exact string "01" counts as on. "00", null or any other value leaves the
            // day out, and calling equals on the literal avoids a NullPointerException for unset
            // days.
            if ("01".equals(flags[i])) {
                // A space goes before every name but the first, so there is no leading or trailing
                // space. With Monday and Wednesday on in an English locale, the result is "Mon
                // Wed".
                if (cycle.length() > 0) {
                    cycle.append(' ');
                }
                cycle.append(names[days[i]]);
            }
        }
        return cycle.toString();
    }

    private static String pad(String value) {
        // Null or empty becomes "00", so an unset hour or minute still shows as a valid time.
        if (value == null || "".equals(value)) {
            return "00";
        }
        // Only a single character is padded: "7" becomes "07", while "12" or "123" is returned
        // unchanged. getTimes therefore gives "07:05" for hour "7" and minute "5".
        return value.length() == 1 ? "0" + value : value;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }
}
