/*
 * Formats today's date in the device's default time zone. Locale.US keeps the digits ASCII, so the
 * fixed character positions hold.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date for notices.
 */
public class TodayDate {

    /**
     * Today as yyyy-MM-dd (year at 0-3, month at 5-6, day at 8-9).
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
