/*
 * Callers such as GlobalLogger ask isLoggable first and call log only when it returns true.
 */
package logger

import logdata.LogAttribute

/**
 * Receives the log entries a [Logger2] accepts for its level.
 */
interface LogAdapter {
    fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogAttribute>,
        throwable: Throwable?
    )

    fun isLoggable(logLevel: Int): Boolean
}
