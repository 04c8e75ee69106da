/*
 * Serializable flag for background sync, required when decoding; the default factory turns sync
 * on.
 */
package config

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.RttConfig")
class RttConfig(
    @Required val isBackgroundSyncEnabled: Boolean
) {
    /**
     * Prints only the field in parentheses, with no class name.
     */
    override fun toString(): String {
        return "(isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }

    companion object {
        fun createDefault(): RttConfig {
            return RttConfig(true)
        }
    }
}
