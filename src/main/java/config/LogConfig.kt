/*
 * Holds serializable logging settings: a numeric level and whether logging stays on in release
 * builds.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.LogConfig")
class LogConfig(
    val level: Int = 3,
    val isEnabledForReleaseBuild: Boolean = false
) {
    companion object {
        /**
         * Repeats the constructor defaults explicitly, so the result matches LogConfig().
         */
        internal fun defaultConfig(): LogConfig =
            LogConfig(level = 3, isEnabledForReleaseBuild = false)
    }

    override fun toString(): String {
        return "LogConfig(level=$level, isEnabledForReleaseBuild=$isEnabledForReleaseBuild)"
    }
}
