/*
 * Registers one appender that accepts only REMOTE entries at WARN or above, then logs three
 * entries through a DefaultLogWriter.
 */
package com.zendevia.logger

import org.junit.Assert.assertEquals
import org.junit.Test

class LoggerTest {

    @Test
    fun entriesReachOnlyAppendersWhoseFilterAcceptsThemAndMessagesAreBuiltLazily() {
        val received = mutableListOf<String>()
        Logger.registerAppender(object : LogAppender {
            override val filter = LogFilter { target, level, _, _ -> target == LogTarget.REMOTE && level >= LogLevel.WARN }
            override fun appendLog(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
                received += "$level/$tag/$message"
            }
        })
        val writer = object : DefaultLogWriter { override val tag = "LoggerTest" }
        var built = 0

        // Both lambda entries are filtered out, and built staying at 0 shows their messages are
        // never built; only the wtf entry passes, and it arrives at ERROR level.
        writer.e { built++; "internal" }
        writer.i(LogTarget.REMOTE) { built++; "too low" }
        writer.wtf("remote", LogTarget.REMOTE)

        assertEquals(listOf("ERROR/LoggerTest/remote"), received)
        assertEquals(0, built)
    }
}
