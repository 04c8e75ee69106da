/*
 * Bridges the SDK's LogAppender to Timber. Each entry's level becomes an android.util.Log
 * priority, and the entry is logged under its own tag.
 */
package com.zendevia.sdk.internal.timber

import android.util.Log
import com.zendevia.logger.LogAppender
import com.zendevia.logger.LogFilter
import com.zendevia.logger.LogLevel
import timber.log.Timber

/** Hands the SDK's log entries on to Timber (to whatever trees the host app plants); it takes every entry. */
internal class TimberLogAppender : LogAppender {

    override val filter = LogFilter { _, _, _, _ -> true }

    override fun appendLog(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        // The when is exhaustive over LogLevel, so a new level will not compile until it is mapped
        // here.
        val priority = when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
            LogLevel.ASSERT -> Log.ASSERT
        }
        // Timber.tag applies only to the next log call.
        Timber.tag(tag).log(priority, throwable, message)
    }
}
