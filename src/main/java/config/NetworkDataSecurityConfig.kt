/*
 * Holds serializable encryption settings: an on/off flag plus encoded debug and release keys, with
 * encryption off by default.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.NetworkDataSecurityConfig")
class NetworkDataSecurityConfig(
    val isEncryptionEnabled: Boolean,
    val encryptionEncodedDebugKey: String,
    val encryptionEncodedReleaseKey: String
) {
    companion object {
        internal fun defaultConfig(): NetworkDataSecurityConfig = NetworkDataSecurityConfig(
            isEncryptionEnabled = false,
            encryptionEncodedDebugKey = "",
            encryptionEncodedReleaseKey = ""
        )
    }

    /**
     * Reports only the flag and leaves both keys out of printed text.
     */
    override fun toString(): String {
        return "NetworkDataSecurityConfig(isEncryptionEnabled=$isEncryptionEnabled)"
    }
}
