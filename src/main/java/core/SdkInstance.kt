/*
 * Built once per instance. Only updateRemoteConfig replaces the remote config, and @Volatile makes
 * the new value visible to every thread that reads it next. Each instance owns its own TaskHandler
 * and a console logger made from "Engage" and the instance id.
 */
package core

import initialization.InitConfig
import logger.ConsoleLogAdapter
import logger.Logger2

/**
 * One initialised SDK instance: its identity, the app's init config, the current remote config
 * and its logger.
 */
class SdkInstance(
    val instanceMeta: InstanceMeta,
    val initConfig: InitConfig,
    remoteConfig: RemoteConfig
) {
    @Volatile
    var remoteConfig: RemoteConfig = remoteConfig
        private set

    /** The remote config under the name some modules use. */
    val sdkConfig: RemoteConfig
        get() = remoteConfig

    val taskHandler: TaskHandler = TaskHandler()

    /** The task handler under the name some modules use. */
    val taskManager: TaskHandler
        get() = taskHandler

    @JvmField
    val logger: Logger2 = Logger2.createLogger("Engage", instanceMeta.instanceId, setOf(ConsoleLogAdapter()))

    fun updateRemoteConfig(remoteConfig: RemoteConfig) {
        this.remoteConfig = remoteConfig
    }
}
