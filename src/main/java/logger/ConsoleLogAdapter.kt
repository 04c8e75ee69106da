/*
 * Maps levels to logcat priorities: 1 to error, 2 to warning, and 3 to info.
 */
package logger

import android.util.Log
import logdata.LogAttribute

/**
 * Writes entries of level error..info (1..3, the default LogConfig level) to logcat.
 */
internal class ConsoleLogAdapter : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogAttribute>,
        throwable: Throwable?
    ) {
        // An empty sub tag leaves the message as it is; otherwise the sub tag is prefixed, so
        // "Sync" and "done" give "Sync done".
        val text = if (subTag.isEmpty()) message else "$subTag $message"
        when (logLevel) {
            1 -> Log.e(tag, text, throwable)
            2 -> Log.w(tag, text, throwable)
            else -> Log.i(tag, text, throwable)
        }
    }

    override fun isLoggable(logLevel: Int): Boolean = logLevel in 1..3
}
