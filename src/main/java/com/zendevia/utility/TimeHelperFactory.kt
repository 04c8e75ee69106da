/*
 * Each create returns a new SystemTimeHelper, which reads System.currentTimeMillis and formats in
 * Locale.US so digits stay ASCII on any device locale.
 */
package com.zendevia.utility

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeHelperFactory {
    fun create(): TimeHelper = SystemTimeHelper()
}

/**
 * [TimeHelper] on the system clock. A formatter is made per call, since SimpleDateFormat is not
 * thread-safe.
 */
private class SystemTimeHelper : TimeHelper {
    override fun getNowTimeMillis(): Long = System.currentTimeMillis()

    override fun getNowTimeISO(): String = millisToIso(getNowTimeMillis())

    /**
     * XXX prints the offset with a colon, and prints Z when the offset is zero.
     */
    override fun getNowTimeISOLocal(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(Date(getNowTimeMillis()))

    override fun millisToIso(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))
}
