package com.zendevia.sdk.internal.timber

import android.util.Log
import com.zendevia.logger.LogAppender
import com.zendevia.logger.LogFilter
import com.zendevia.logger.LogLevel

/**
 * The SDK's own log output to logcat (the logging library it was written for is not in the
 * build, so entries go to android.util.Log directly); it takes every entry.
 */
internal class TimberLogAppender : LogAppender {

    override val filter = LogFilter { _, _, _, _ -> true }

    override fun appendLog(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        val priority = when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
            LogLevel.ASSERT -> Log.ASSERT
        }
        Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
