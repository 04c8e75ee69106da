/*
 * Each instance's remote config is a read-only value. defaultConfig pairs a LogConfig of 0 and
 * false with the in-app default, which has stats logging on.
 */
package core

import app.config.LogConfig

/**
 * Config the backend hands an instance at run time (the parts the SDK modules read).
 */
data class RemoteConfig(val logConfig: LogConfig, val inAppConfig: InAppConfig = InAppConfig()) {
    companion object {
        /** Remote logging off until the backend turns it on. */
        fun defaultConfig(): RemoteConfig = RemoteConfig(LogConfig(0, false))
    }
}

/** Remote config of the in-app module: whether its delivery stats are recorded and sent. */
data class InAppConfig(val isStatsLoggingEnabled: Boolean = true)
