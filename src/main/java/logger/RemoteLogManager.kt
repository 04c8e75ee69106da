/*
 * Turns remote logging on and off for each SdkInstance. setupLogger runs on the instance's
 * taskHandler under lock and reads either the remote config or the stored upload state. Both paths
 * go through addRemoteAdapters. Once per process it registers this object as a listener and adds
 * an AndroidLogAdapter to the global Logger2, and once per instance it adds a RemoteLogAdapter
 * that feeds the LogBatcher. initialize flushes the pending batch of every instance with logging
 * enabled, then uploads stored logs. disableLogger flushes pending logs, clears the stored log
 * state and writes a disabled log config.
 */
package logger

import android.content.Context
import app.config.LogConfig
import core.internal.CoreFacade
import core.internal.LogUploader
import core.internal.SdkInstanceManager
import core.lifecycle.ListenerRegistry
import modules.ModuleInitializer
import core.SdkInstance
import utils.TimeUtils
import logdata.LogUploadState
import logdata.RemoteLogSource

/**
 * Main class to configure remote logging.
 */
object RemoteLogManager : ModuleInitializer {

    private val lock = Any()
    /**
     * Used as a set: entries are never removed, so each instance gets its RemoteLogAdapter at most
     * once.
     */
    private val instanceAdaptersAdded = mutableMapOf<SdkInstance, Boolean>()
    private var globalLoggingInitialised = false

    override fun initialize(context: Context) {
        // Instances with logging disabled are skipped, so nothing is flushed or uploaded for them.
        SdkInstanceManager.instanceMap.forEach {
            val sdkInstance = it.value
            if (sdkInstance.remoteConfig.logConfig.isLoggingEnabled) {
                // enqueueBatch submits its store job to this same taskHandler before the upload
                // job is queued, so the flushed batch is stored first.
                sdkInstance.taskHandler.execute {
                    // flush any pending logs
                    CoreFacade.getLogBatcher(context, sdkInstance).enqueueBatch()
                    // then send what is stored (queued after the flush on the same single thread)
                    sdkInstance.taskHandler.execute { LogUploader(context, sdkInstance).uploadLogs() }
                }
            }
        }
    }

    /**
     * Adds the global remote logging setup and the instance's [RemoteLogAdapter] if they were not added yet.
     */
    private fun addRemoteAdapters(context: Context, sdkInstance: SdkInstance) {
        // Called only from within setupLogger's synchronized(lock) block, which guards
        // globalLoggingInitialised and the plain mutable map.
        sdkInstance.logger.log {
            "Core__RemoteLogManager addRemoteAdaptersIfRequired() : "
        }
        //init global logger
        if (!globalLoggingInitialised) {
            sdkInstance.logger.log {
                "Core__RemoteLogManager addRemoteAdaptersIfRequired() : initialising global remote logging"
            }
            ListenerRegistry.addListener(this)
            Logger2.addAdapter(AndroidLogAdapter(context))
            globalLoggingInitialised = true
        }
        // A second call for the same instance finds true here and adds no duplicate adapter.
        if (instanceAdaptersAdded[sdkInstance] == null) {
            sdkInstance.logger.log {
                "Core__RemoteLogManager addRemoteAdaptersIfRequired() : adding instance remote log adapters"
            }
            sdkInstance.logger.addAdapter(RemoteLogAdapter(context, sdkInstance))
            instanceAdaptersAdded[sdkInstance] = true
        }
    }

    fun disableLogger(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            "Core__RemoteLogManager disableLogger() : disabling remote logging"
        }
        // Returns before flushing when logging is already off, so a repeated disable changes
        // nothing.
        if (!sdkInstance.remoteConfig.logConfig.isLoggingEnabled) {
            sdkInstance.logger.log(2) {
                "Core__RemoteLogManager disableLogger() : logs already disabled"
            }
            return
        }
        // Pending entries are flushed before the state is cleared, so logs collected before
        // disabling still reach storage.
        CoreFacade.getLogBatcher(context, sdkInstance).enqueueBatch()
        CoreFacade.getRepository(context, sdkInstance).clearLogState()
        // copy replaces only logConfig. Level 0 matches no_log in nameByLevel.
        val remoteConfig = sdkInstance.remoteConfig.copy(
            logConfig = LogConfig(logLevel = 0, isLoggingEnabled = false)
        )
        sdkInstance.updateRemoteConfig(remoteConfig)
    }

    /**
     * Logging is enabled or disabled based on 2 sources:
     * 1. [RemoteLogSource.REMOTE_CONFIG]
     * 2. [RemoteLogSource.SDK_DEBUGGER]
     */
    fun setupLogger(
        context: Context,
        sdkInstance: SdkInstance,
        remoteLogSource: RemoteLogSource
    ) {
        // The caller returns at once, and the lock serializes setups that run concurrently.
        sdkInstance.taskHandler.submit {
            try {
                synchronized(lock) {
                    sdkInstance.logger.log { "Core__RemoteLogManager setupLogger() : $remoteLogSource" }

                    // check logging config from multiple sources below
                    when (remoteLogSource) {
                        RemoteLogSource.SDK_DEBUGGER -> {
                            setupSdkDebuggerLogger(context, sdkInstance)
                        }

                        RemoteLogSource.REMOTE_CONFIG -> {
                            setupRemoteConfigLogger(context, sdkInstance)
                        }

                        else -> {
                        }
                    }
                }
            } catch (t: Throwable) {
                // Failures are logged at level 1, which nameByLevel maps to error.
                sdkInstance.logger.log(1, t) { "Core__RemoteLogManager setupLogger() : " }
            }
        }
    }

    /**
     * General logging is enabled or disable programmatically through remote config
     */
    private fun setupRemoteConfigLogger(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            "Core__RemoteLogManager setupRemoteConfigLogger() : "
        }

        val logRemoteConfig = sdkInstance.remoteConfig.logConfig
        if (logRemoteConfig.isLoggingEnabled) {
            // Only the first enable per instance stores an upload state. Its expiry of -1 is what
            // setupSdkDebuggerLogger treats as never expiring.
            if (instanceAdaptersAdded[sdkInstance] == null) {
                addRemoteAdapters(context, sdkInstance)

                // store the log upload state
                CoreFacade.getRepository(context, sdkInstance)
                    .storeLogUploadState(LogUploadState(logRemoteConfig.logLevel, true, -1L))
            }
        }
    }

    /**
     * Enables logging from the stored log upload state.
     */
    private fun setupSdkDebuggerLogger(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            "Core__RemoteLogManager setupSDKDebuggerLogger() : "
        }
        val logUploadState =
            CoreFacade.getRepository(context, sdkInstance).getLogUploadState()

        // logging stays enabled while the stored expiry time is ahead of the current time or is -1
        if (logUploadState.isLoggingEnabled) {
            // An expiry of -1 enables logging, and so does any time still in the future. A past
            // expiry leaves the adapters and the config unchanged.
            if (logUploadState.expiryTime > TimeUtils.currentMillis() || logUploadState.expiryTime == -1L) {
                addRemoteAdapters(context, sdkInstance)

                // After this, isLoggingEnabled is true in the instance config. A later
                // REMOTE_CONFIG setup then finds the adapters already added and stores no new
                // state.
                sdkInstance.updateRemoteConfig(
                    sdkInstance.remoteConfig.copy(
                        logConfig = LogConfig(logUploadState.logLevel, true)
                    )
                )
            }
        }
    }
}
