/*
 * Gives epoch milliseconds and three text forms of a time; millisToIso formats any instant, and
 * the others use now.
 */
package com.zendevia.utility;

/**
 * Clock and ISO-8601 time stamps for tracking and log requests.
 */
public interface TimeHelper {
    long getNowTimeMillis();

    /** Now in UTC, e.g. 2024-05-01T10:15:30.123Z. */
    String getNowTimeISO();

    /** Now in the device's time zone with its offset, e.g. 2024-05-01T12:15:30.123+02:00. */
    String getNowTimeISOLocal();

    /** The given epoch milliseconds in UTC, in the format of {@link #getNowTimeISO()}. */
    String millisToIso(long millis);
}
