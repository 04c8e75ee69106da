/*
 * Converts between Date and UTC ISO-8601 text that ends in a literal Z. format always writes
 * milliseconds, so its output parses back with the first pattern.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    /** Parses an ISO-8601 UTC time ("2026-01-02T03:04:05.000Z", the milliseconds optional). */
    fun parse(isoString: String): Date {
        // Input without a dot takes the seconds-only pattern. An offset such as +01:00 in place of
        // Z fails with ParseException.
        val pattern = if (isoString.contains('.')) "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" else "yyyy-MM-dd'T'HH:mm:ss'Z'"
        return SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(isoString)!!
    }

    fun format(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
