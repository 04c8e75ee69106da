package com.samsung.ecomm.perfect_lib

import android.content.Context
import unnamed.LogLevel

/**
 * Log lines of the try-on screen for the Flutter host: the "com.perfect_lib.MESSAGE_PIPE" broadcast of
 * PerfectLibController.logMessage, which PerfectLib's receiver hands on to Dart (LoggerApi.log).
 */
object VtoLogger {
    fun sendLog(context: Context, logLevel: LogLevel, message: String) =
        PerfectLibController.logMessage(context, logLevel, message)
}
