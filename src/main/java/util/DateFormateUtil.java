package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with SimpleDateFormat patterns.
 */
public class DateFormateUtil {

    public static String timeStampDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getFormatDateString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Milliseconds of a date text. Parsing is lenient, so values past a field's range roll over
     * ("2020-01-01 24:00" is the next day at 00:00). Returns 0 when the text cannot be read.
     */
    public static long getStringToDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(true);
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
