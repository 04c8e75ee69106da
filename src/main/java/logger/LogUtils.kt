package logger

import android.util.Log
import app.config.LogConfig

/**
 * Gives a throwable's stack trace as text, or null when there is none, and checks levels against a
 * LogConfig.
 */
internal object LogUtils {
    /**
     * With configured level 3, levels 1 to 3 pass the check and level 4 does not.
     */
    fun throwableToString(throwable: Throwable?): String? =
        throwable?.let { Log.getStackTraceString(it) }

    /** Levels run from 1 (error) to 5 (verbose): a level is sent when logging is on and it is at most the configured one. */
    fun isLogLevelEnabled(logConfig: LogConfig, logLevel: Int): Boolean =
        logConfig.isLoggingEnabled && logLevel <= logConfig.logLevel
}
