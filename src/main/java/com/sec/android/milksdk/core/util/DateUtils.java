/*
 * Decides whether a server date string is already past. It tries each accepted layout in turn and
 * compares the first successful parse with the current time, read in the device's default time
 * zone.
 */
package com.sec.android.milksdk.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the server writes them ("yyyy-MM-dd", with or without a time). */
public final class DateUtils {
    /**
     * Longer layouts come first because parse reads only as much of the text as it needs. With
     * "yyyy-MM-dd" first, "2020-01-05 10:00:00" would parse as midnight and lose its time.
     */
    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private DateUtils() {
    }

    /** The date lies before now; an empty or unreadable date is not past. */
    public static boolean isPastDate(String date) {
        if (date == null || date.isEmpty()) {
            return false;
        }
        for (String format : FORMATS) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
                // Strict parsing rejects "2020-02-30" instead of rolling it over to March 1.
                parser.setLenient(false);
                Date parsed = parser.parse(date);
                return parsed.before(new Date());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return false;
    }
}
