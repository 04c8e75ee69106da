package core

import app.config.LogConfig

/**
 * Config the backend hands an instance at run time (the parts the SDK modules read).
 */
data class RemoteConfig(val logConfig: LogConfig) {
    companion object {
        /** Remote logging off until the backend turns it on. */
        fun defaultConfig(): RemoteConfig = RemoteConfig(LogConfig(0, false))
    }
}
