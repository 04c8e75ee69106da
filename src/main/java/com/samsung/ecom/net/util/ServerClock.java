/*
 * Converts between device time and server time using one shared offset, and formats or parses the
 * server's UTC date strings. Callers set offset once the server time is known. now and its two
 * aliases subtract the offset from the device clock. The date helpers build a new SimpleDateFormat
 * on each call.
 */
package com.samsung.ecom.net.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's clock as seen from this device: local time minus the offset measured at client
 * start (offset = local millis - server millis). Dates from the server are ISO-8601 in UTC.
 */
public final class ServerClock {

    /** Server ISO-8601 form used by the commerce APIs. */
    public static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /** Local time minus server time, in milliseconds. */
    public static long offset = 0L;

    private ServerClock() {
    }

    /** Server time in milliseconds since the epoch. */
    public static long now() {
        // With local time 1,000,000 ms and server time 999,000 ms the offset is 1,000, so now
        // returns 1,000,000 - 1,000 = 999,000.
        return System.currentTimeMillis() - offset;
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long getServerTimeMillis() {
        return now();
    }

    /** Formats a time in milliseconds in the server ISO-8601 form (UTC). */
    public static String formatDate(long millis) {
        return utcFormat(ISO_FORMAT).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return formatDate(millis);
    }

    /** Parses a server ISO-8601 date; returns 0 when it is null or cannot be parsed. */
    public static long parseDate(String date) {
        return convertTimeinMillis(date, ISO_FORMAT);
    }

    /** Parses a UTC date in the given pattern; returns 0 when it is null or cannot be parsed. */
    public static long convertTimeinMillis(String date, String pattern) {
        if (date == null) {
            return 0L;
        }
        try {
            // parse reads from the start of the text and may ignore trailing text. A failure gives
            // 0, which is also what the epoch itself parses to, so callers cannot tell the two
            // apart.
            return utcFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * Re-formats a UTC date from one pattern to another, in the device time zone; returns the
     * input unchanged when it is null or cannot be parsed.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = utcFormat(fromPattern).parse(date);
            // The input is read as UTC but the output uses the device's default time zone, so the
            // same input can print differently on devices in different zones.
            return new SimpleDateFormat(toPattern, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String convertFormat(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    private static SimpleDateFormat utcFormat(String pattern) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // these static methods may run on any thread.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
