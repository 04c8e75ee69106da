/*
 * A fun interface, so a filter can be a lambda; it sees target, level, tag and throwable but never
 * the message.
 */
package com.zendevia.logger

/** Decides whether an appender receives an entry. */
fun interface LogFilter {
    fun isLoggable(target: LogTarget, level: LogLevel, tag: String, throwable: Throwable?): Boolean
}
