/*
 * Provides default implementations of every level method of LogWriter by forwarding to the shared
 * Logger object, stamped with this writer's tag. Each pair of overloads differs only in how the
 * message arrives: one takes a lambda that is passed through unchanged, the other wraps a ready
 * string in a lambda. Implementers only need to supply the tag.
 */
package com.zendevia.logger

interface DefaultLogWriter : LogWriter {

    /** Tag passed to the logger with every message of this writer. */
    val tag: String

    /**
     * The lambda goes to Logger untouched, so the message text is built only for appenders whose
     * filter accepts the call, and not at all if none do.
     */
    override fun v(target: LogTarget, throwable: Throwable?, lazyMessage: () -> String) {
        Logger.log(LogLevel.VERBOSE, tag, target, throwable, lazyMessage)
    }

    /**
     * The string is already built by the caller, so wrapping it in a lambda only satisfies
     * Logger's signature and saves no work.
     */
    override fun v(message: String, target: LogTarget, throwable: Throwable?) {
        Logger.log(LogLevel.VERBOSE, tag, target, throwable) { message }
    }

    override fun d(target: LogTarget, throwable: Throwable?, lazyMessage: () -> String) {
        Logger.log(LogLevel.DEBUG, tag, target, throwable, lazyMessage)
    }

    override fun d(message: String, target: LogTarget, throwable: Throwable?) {
        Logger.log(LogLevel.DEBUG, tag, target, throwable) { message }
    }

    override fun i(target: LogTarget, throwable: Throwable?, lazyMessage: () -> String) {
        Logger.log(LogLevel.INFO, tag, target, throwable, lazyMessage)
    }

    override fun i(message: String, target: LogTarget, throwable: Throwable?) {
        Logger.log(LogLevel.INFO, tag, target, throwable) { message }
    }

    override fun w(target: LogTarget, throwable: Throwable?, lazyMessage: () -> String) {
        Logger.log(LogLevel.WARN, tag, target, throwable, lazyMessage)
    }

    override fun w(message: String, target: LogTarget, throwable: Throwable?) {
        Logger.log(LogLevel.WARN, tag, target, throwable) { message }
    }

    override fun e(target: LogTarget, throwable: Throwable?, lazyMessage: () -> String) {
        Logger.log(LogLevel.ERROR, tag, target, throwable, lazyMessage)
    }

    override fun e(message: String, target: LogTarget, throwable: Throwable?) {
        Logger.log(LogLevel.ERROR, tag, target, throwable) { message }
    }

    /**
     * wtf is sent at ERROR, so appenders and filters cannot tell it apart from e.
     */
    override fun wtf(target: LogTarget, throwable: Throwable?, lazyMessage: () -> String) {
        Logger.log(LogLevel.ERROR, tag, target, throwable, lazyMessage)
    }

    override fun wtf(message: String, target: LogTarget, throwable: Throwable?) {
        Logger.log(LogLevel.ERROR, tag, target, throwable) { message }
    }
}
