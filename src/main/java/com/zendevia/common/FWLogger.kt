package com.zendevia.common

import android.util.Log

/**
 * Logger class for internal state logs.
 * */
object FWLogger {
    /**
     * Off by default, so every level, errors included, stays silent until setDebug(true) is
     * called.
     */
    private var isDebug: Boolean = false
    private const val DEFAULT_TAG: String = "FW-SDK"

    /**
     * Enables or disables debug logging.
     */
    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    /**
     * Logs a debug message.
     */
    fun d(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) Log.d(tag, "$callerInfo$msg")
    }

    /**
     * Logs an info message.
     */
    fun i(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) Log.i(tag, "$callerInfo$msg")
    }

    /**
     * Logs a verbose message.
     */
    fun v(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) Log.v(tag, "$callerInfo$msg")
    }

    /**
     * Logs an error message.
     */
    fun e(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) Log.e(tag, "$callerInfo$msg")
    }

    /**
     * Logs an error message with a throwable.
     */
    fun e(msg: String, throwable: Throwable, tag: String = DEFAULT_TAG) {
        if (isDebug) Log.e(tag, "$callerInfo$msg", throwable)
    }

    /**
     * Logs a warning message.
     */
    fun w(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) Log.w(tag, "$callerInfo$msg")
    }

    /**
     * Returns the caller class and method name in the format [Class.function] as a prefix for log messages.
     */
    private val callerInfo: String
        get() {
            // A fresh stack trace is captured on every log call, which is costly, so call sites
            // should stay off hot paths; the flag check is done before callerInfo is built.
            val stackTrace = Throwable().stackTrace
            // Skip over frames in FWLogger so we see the real caller
            val caller = stackTrace.firstOrNull { !it.className.contains(FWLogger::class.java.name) }
                ?: return ""

            val fullClass = caller.className
            val className = fullClass.substringAfterLast('.')
            val method = caller.methodName
            return "[$className.$method] "
        }
}
