/*
 * Accepts every level itself and leaves the filtering to each instance's remote log config, so one
 * global entry can reach several instances' batchers or none of them.
 */
package logger

import android.content.Context
import core.internal.CoreFacade
import core.internal.SdkInstanceManager
import logdata.LogAttribute

/**
 * The global remote log adapter (see RemoteLogManager): hands what the global logger logs to the
 * log batcher of every instance whose remote log config accepts the level.
 */
internal class AndroidLogAdapter(private val context: Context) : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogAttribute>,
        throwable: Throwable?
    ) {
        // Tag and sub tag are dropped: each batcher gets only the level, message, attributes and
        // throwable.
        SdkInstanceManager.instanceMap.values
            .filter { LogUtils.isLogLevelEnabled(it.remoteConfig.logConfig, logLevel) }
            .forEach { CoreFacade.getLogBatcher(context, it).log(logLevel, message, logData, throwable) }
    }

    override fun isLoggable(logLevel: Int): Boolean = true
}
