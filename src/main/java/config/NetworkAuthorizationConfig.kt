/*
 * Holds a serializable flag for whether JWT authorization is enabled, which the internal factory
 * sets to off.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag is a var, so it can be changed after construction.
 */
@Serializable
@SerialName("com.moengage.core.config.NetworkAuthorizationConfig")
class NetworkAuthorizationConfig(
    var isJwtEnabled: Boolean
) {
    companion object {
        internal fun defaultConfig(): NetworkAuthorizationConfig =
            NetworkAuthorizationConfig(isJwtEnabled = false)
    }

    override fun toString(): String {
        return "NetworkAuthorizationConfig(isJwtEnabled=$isJwtEnabled)"
    }
}
