/*
 * Wraps one serializable environment value, with an internal factory that picks
 * MoEngageEnvironment.DEFAULT.
 */
package config

import environment.MoEngageEnvironment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.MoEngageEnvironmentConfig")
class MoEngageEnvironmentConfig(
    val environment: MoEngageEnvironment,
) {
    /**
     * The whole companion is internal, so code outside this module can't call defaultConfig.
     */
    internal companion object {
        fun defaultConfig(): MoEngageEnvironmentConfig =
            MoEngageEnvironmentConfig(environment = MoEngageEnvironment.DEFAULT)
    }

    override fun toString(): String {
        return "MoEngageEnvironmentConfig(environment=$environment)"
    }
}
