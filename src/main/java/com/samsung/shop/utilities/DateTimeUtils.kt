/*
 * Computes countdowns against the server clock instead of the device clock: ServerClock parses the
 * date and the current server time is subtracted. getMillisUntil treats null, and a parse result
 * of 0, as already passed. formatCountdown clamps negative values to zero before splitting the
 * value into hours, minutes and seconds.
 */
package com.samsung.shop.utilities

import com.samsung.ecom.net.util.ServerClock
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Time left until a server date (ISO-8601, UTC) by the server clock, and its countdown text.
 */
object DateTimeUtils {

    /** Milliseconds from now (server time) until the ISO-8601 date; negative once it has passed. */
    @JvmStatic
    fun remainingMillis(isoDate: String): Long = ServerClock.parseDate(isoDate) - ServerClock.now()

    /** As remainingMillis; a null or unreadable date counts as already passed (0 left or less). */
    @JvmStatic
    fun getMillisUntil(isoDate: String?): Long =
        if (isoDate == null) 0L else ServerClock.parseDate(isoDate).let { if (it == 0L) 0L else it - ServerClock.now() }

    /** The time left as HH:mm:ss (hours may pass 24). */
    @JvmStatic
    fun formatCountdown(millis: Long): String {
        val left = if (millis < 0) 0 else millis
        val hours = TimeUnit.MILLISECONDS.toHours(left)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(left) % 60
        // Example: 90061000 ms formats as 25:01:01.
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    }
}
