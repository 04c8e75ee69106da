/*
 * Serializable holder for the network request settings, built directly, through a secondary
 * constructor or factory that fill in defaults, or decoded by kotlinx.serialization. In encoded
 * data the type is known by its fixed serial name, not by its Kotlin package.
 */
package config

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.NetworkRequestConfig")
class NetworkRequestConfig(
    @Required var networkDataSecurityConfig: NetworkDataSecurityConfig,
    @Required val networkAuthorizationConfig: NetworkAuthorizationConfig,
    @Required val shouldCacheConnection: Boolean,
) {

    /**
     * Takes only the security settings; authorization uses its default config and connection
     * caching is turned on.
     */
    constructor(networkDataSecurityConfig: NetworkDataSecurityConfig) : this(
        networkDataSecurityConfig, NetworkAuthorizationConfig.defaultConfig(), true
    )

    override fun toString(): String {
        return "NetworkRequestConfig(" +
                "networkDataSecurityConfig=$networkDataSecurityConfig, " +
                "networkAuthorizationConfig=$networkAuthorizationConfig, " +
                "shouldCacheConnection=$shouldCacheConnection" +
                ")"
    }


    companion object {
        /**
         * Same as the secondary constructor, but the security settings also come from their
         * default config.
         */
        fun createDefault(): NetworkRequestConfig {
            return NetworkRequestConfig(
                NetworkDataSecurityConfig.defaultConfig(),
                NetworkAuthorizationConfig.defaultConfig(),
                true
            )
        }
    }
}
