/*
 * Serializable flag for push-kit token registration, required when decoding; the default factory
 * turns registration off.
 */
package config

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.PushKitConfig")
class PushKitConfig(
    @Required val isRegistrationEnabled: Boolean
) {

    /**
     * The label reads isTokenRegistrationEnabled rather than the property name.
     */
    override fun toString(): String {
        return "(isTokenRegistrationEnabled=$isRegistrationEnabled)"
    }

    companion object {

        fun createDefault(): PushKitConfig {
            return PushKitConfig(false)
        }
    }

}
