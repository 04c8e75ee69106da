/*
 * appendLog gets the whole entry, including an optional throwable; the filter has already judged
 * it, using the target too.
 */
package com.zendevia.logger

/** A log output registered with [Logger]; it receives the entries its [filter] accepts. */
interface LogAppender {
    val filter: LogFilter

    fun appendLog(level: LogLevel, tag: String, message: String, throwable: Throwable?)
}
