/*
 * Holds a serializable flag for whether registration is enabled. The internal factory sets it to
 * true, and toString prints only that flag.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.FcmConfig")
class FcmConfig internal constructor(val isRegistrationEnabled: Boolean) {

    internal companion object {
        fun defaultConfig() = FcmConfig(isRegistrationEnabled = true)
    }

    override fun toString(): String {
        return "(isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
