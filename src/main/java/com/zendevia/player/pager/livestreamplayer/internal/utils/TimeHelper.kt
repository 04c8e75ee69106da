/*
 * Supplies the current time and later instants as epoch milliseconds from the default Calendar,
 * converts milliseconds to fractional seconds, and parses UTC timestamps that have a fraction and
 * a literal Z. Each method builds its own Calendar or SimpleDateFormat, so no state is kept
 * between calls.
 */
package com.zendevia.player.pager.livestreamplayer.internal.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

internal class TimeHelper {

    companion object {
        private const val DEFAULT_TIME_ZONE = "UTC"
        private const val NOW_LOCALE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
        private const val MAX_NUMBER_OF_DECIMALS = 1e6
        const val MILLIS_IN_SECOND = 1000
        const val SECONDS_IN_MINUTE = 60
        const val MINUTES_IN_HOUR = 60
        const val HOURS_IN_DAY = 24
        const val DAYS_IN_WEEK = 7
    }

    private fun toSeconds(milliseconds: Long): Double {
        return milliseconds.toDouble() / MILLIS_IN_SECOND
    }

    fun currentTime(): Long {
        return Calendar.getInstance().time.time
    }

    fun tomorrowTime(): Long {
        // Calendar.add rolls over month and year boundaries, and the shift is made in the device's
        // default time zone.
        return Calendar.getInstance().run {
            add(Calendar.DAY_OF_MONTH, 1)
            time.time
        }
    }

    fun nextHourTime(): Long {
        return Calendar.getInstance().run {
            add(Calendar.HOUR_OF_DAY, 1)
            time.time
        }
    }

    fun dayAfterTomorrowTime(): Long {
        return Calendar.getInstance().run {
            add(Calendar.DAY_OF_MONTH, 2)
            time.time
        }
    }

    fun nextWeekTime(): Long {
        return Calendar.getInstance().run {
            add(Calendar.DAY_OF_MONTH, 7)
            time.time
        }
    }

    /**
     * Converts milliseconds to seconds, rounded to microsecond precision.
     */
    fun millisToSecondsAndMicrosecondsPrecision(milliseconds: Long): Double {
        val seconds = toSeconds(milliseconds)
        // Worked example: 1234567 ms gives 1234.567 s, times 1e6 is 1234567000.0, which rounds to
        // 1234567000 and divides back to 1234.567; the rounding removes floating-point noise left
        // by the division.
        return (seconds * MAX_NUMBER_OF_DECIMALS).roundToLong() / MAX_NUMBER_OF_DECIMALS
    }

    fun parseUTCDate(date: String): Date? {
        val simpleDateFormat = SimpleDateFormat(NOW_LOCALE_TIME_PATTERN, Locale.US)
        // The pattern treats Z as literal text rather than a zone, so the UTC zone must be set
        // here for the parsed instant to be read as UTC.
        simpleDateFormat.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        return try {
            // Only the first three fraction digits are milliseconds; the rest are dropped.
            simpleDateFormat.parse(date.replace(Regex("(\\.\\d{3})\\d+Z$"), "$1Z"))
        } catch (e: ParseException) {
            // Malformed input gives null instead of an exception, so callers must handle a missing
            // date.
            return null
        }
    }
}
