/*
 * One pair per LogLevel, with wtf standing for ASSERT; within a pair both methods take the same
 * optional target and throwable.
 */
package com.zendevia.logger

/**
 * Writes log entries per level, either with a lazily built message or a ready one. Entries go to
 * the SDK's own log output unless another [LogTarget] is given.
 */
interface LogWriter {
    /**
     * The lambda overloads put lazyMessage last so it can be a trailing lambda, e.g. d {
     * "size=$size" } with default target and throwable; the string overloads put the message
     * first, e.g. e("failed", throwable = ex).
     */
    fun v(target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null, lazyMessage: () -> String)
    fun v(message: String, target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null)
    fun d(target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null, lazyMessage: () -> String)
    fun d(message: String, target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null)
    fun i(target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null, lazyMessage: () -> String)
    fun i(message: String, target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null)
    fun w(target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null, lazyMessage: () -> String)
    fun w(message: String, target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null)
    fun e(target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null, lazyMessage: () -> String)
    fun e(message: String, target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null)
    fun wtf(target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null, lazyMessage: () -> String)
    fun wtf(message: String, target: LogTarget = LogTarget.INTERNAL, throwable: Throwable? = null)
}
