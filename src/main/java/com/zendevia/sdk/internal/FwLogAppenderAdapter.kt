/*
 * Passes internal log entries to a caller-supplied FwLogAppender, converting each internal level
 * to the matching FwLogLevel.
 */
package com.zendevia.sdk.internal

import com.zendevia.logger.LogAppender
import com.zendevia.logger.LogFilter
import com.zendevia.logger.LogLevel
import com.zendevia.logger.LogTarget
import com.zendevia.sdk.FwLogAppender
import com.zendevia.sdk.FwLogLevel

class FwLogAppenderAdapter(
    private val appender: FwLogAppender
) : LogAppender {

    /**
     * Only entries aimed at LogTarget.EXTERNAL get through; the other three arguments are ignored.
     */
    override val filter = LogFilter { target, _, _, _ -> target == LogTarget.EXTERNAL }

    override fun appendLog(
        level: LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        val fwLogLevel = when (level) {
            LogLevel.VERBOSE -> FwLogLevel.VERBOSE
            LogLevel.DEBUG -> FwLogLevel.DEBUG
            LogLevel.INFO -> FwLogLevel.INFO
            LogLevel.WARN -> FwLogLevel.WARN
            // ASSERT has no separate mapping and is reported as ERROR.
            LogLevel.ERROR,
            LogLevel.ASSERT -> FwLogLevel.ERROR
        }
        appender.appendLog(fwLogLevel, tag, message, throwable)
    }
}
