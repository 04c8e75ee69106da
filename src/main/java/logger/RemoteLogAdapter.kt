package logger

import android.content.Context
import core.internal.CoreFacade
import core.SdkInstance
import logdata.LogAttribute

class RemoteLogAdapter(
    internal val context: Context,
    private val sdkInstance: SdkInstance
) : LogAdapter {

    /**
     * Log the passed param accordingly.
     *
     * @param logLevel  for the log
     * @param tag       ,used as a identifier tag while logging.
     * @param subTag    used to allow further filtering of debugging option
     * @param message   to be logged
     */
    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogAttribute>,
        throwable: Throwable?
    ) {
        // Only hands the entry to the batcher; tag and subTag are not passed on.
        CoreFacade.getLogBatcher(context, sdkInstance).log(logLevel, message, logData, throwable)
    }

    /**
     * to check the isLoggable
     *
     * @param logLevel to be checked whether loggable or not
     * @return to be of boolean whether loggable or not
     */
    override fun isLoggable(logLevel: Int): Boolean {
        // Reads the current remote log config on each call, so a config update changes what is
        // accepted without re-adding the adapter.
        return LogUtils.isLogLevelEnabled(sdkInstance.remoteConfig.logConfig, logLevel)
    }
}
