/*
 * Global dispatcher that keeps a list of appenders and, for each log call, sends the message to
 * every appender whose filter accepts the level, tag, target and throwable.
 */
package com.zendevia.logger

object Logger {
    private val logAppenders = mutableListOf<LogAppender>()

    fun log(
        level: LogLevel,
        tag: String,
        target: LogTarget,
        throwable: Throwable?,
        lazyMessage: () -> String
    ) {
        // Iterating a copy means an appender registered during this loop does not disturb it and
        // only receives later messages.
        logAppenders.toList()
            .filter {
                it.filter.isLoggable(
                    target = target,
                    level = level,
                    tag = tag,
                    throwable = throwable
                )
            }.forEach {
                // lazyMessage is invoked once per accepting appender, so two matching appenders
                // run it twice.
                it.appendLog(
                    level = level,
                    tag = tag,
                    message = lazyMessage(),
                    throwable = throwable
                )
            }
    }

    /**
     * Order of registration is order of delivery, and registering one appender twice makes it
     * receive every message twice.
     */
    fun registerAppender(appender: LogAppender) {
        this.logAppenders.add(appender)
    }
}
