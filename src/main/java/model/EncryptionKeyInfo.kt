/*
 * Carries the payload key, with the flag behind isEnabled and two read-only aliases for key and
 * version; defaultKey gives encryption off with an empty key and version.
 */
package model

/**
 * The network payload key: whether payload encryption is on, the Base64 AES key and its version.
 */
class EncryptionKeyInfo(private val enabled: Boolean, val key: String, val version: String) {

    fun isEnabled(): Boolean = enabled

    /** The key under the name the interceptors read. */
    val encryptionKey: String
        get() = key

    /** The version under the name the interceptors read. */
    val keyVersion: String
        get() = version

    companion object {
        /** Encryption off, no key. */
        fun defaultKey(): EncryptionKeyInfo = EncryptionKeyInfo(false, "", "")
    }
}
