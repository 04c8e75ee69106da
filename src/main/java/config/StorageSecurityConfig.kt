/*
 * Groups the storage security settings and holds just the encryption config. defaultConfig nests
 * StorageEncryptionConfig.defaultConfig, so encryption stays off unless a caller passes its own
 * config.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
public class StorageSecurityConfig(
    public val storageEncryptionConfig: StorageEncryptionConfig
) {
    public companion object {
        public fun defaultConfig(): StorageSecurityConfig {
            return StorageSecurityConfig(
                StorageEncryptionConfig.defaultConfig()
            )
        }
    }

    override fun toString(): String {
        return "(storageEncryptionConfig=$storageEncryptionConfig)"
    }
}
