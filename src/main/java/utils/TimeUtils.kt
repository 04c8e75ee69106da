/*
 * Gives the current time as epoch millis or as UTC ISO text; the text reads the clock through
 * currentMillis.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    fun currentMillis(): Long = System.currentTimeMillis()

    /** The current time as ISO-8601 in UTC, e.g. 2024-01-31T10:15:30.123Z. */
    fun currentTimeString(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            // A new SimpleDateFormat is made per call, because that class isn't thread-safe.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(currentMillis()))
}
