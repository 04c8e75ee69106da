/*
 * Five host-facing levels; unlike the internal LogLevel, there is no ASSERT level.
 */
package com.zendevia.sdk

/** Levels of the log entries handed to an [FwLogAppender]. */
enum class FwLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
