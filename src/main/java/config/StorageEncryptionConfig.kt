/*
 * Wraps a single flag for encrypting stored data. defaultConfig leaves it off, and toString labels
 * it isStorageEncryptionEnabled rather than by the property's own name.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
public class StorageEncryptionConfig(
    public val isEncryptionEnabled: Boolean
) {
    public companion object {
        public fun defaultConfig(): StorageEncryptionConfig {
            return StorageEncryptionConfig(
                false
            )
        }
    }

    override fun toString(): String {
        return "(isStorageEncryptionEnabled=$isEncryptionEnabled)"
    }
}
