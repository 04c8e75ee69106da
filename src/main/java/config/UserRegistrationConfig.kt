/*
 * Serializable flag for the user registration feature. Both the class and its constructor are
 * internal to the module, and defaultConfig leaves registration disabled.
 */
package config

import kotlinx.serialization.Serializable

/**
 * Config for User Registration feature
 */
@Serializable
internal class UserRegistrationConfig internal constructor(val isRegistrationEnabled: Boolean) {
    companion object {
        fun defaultConfig() = UserRegistrationConfig(
            isRegistrationEnabled = false
        )
    }

    override fun toString(): String {
        return "UserRegistrationConfig(isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
