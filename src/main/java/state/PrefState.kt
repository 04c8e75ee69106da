/*
 * Three-way marker of how a preference file is stored, letting code choose the matching reader.
 */
package state

/**
 * Format of an instance's preference file: plain, encrypted by the first scheme (a separate
 * encrypted preference file), or encrypted value by value with a keystore key (storage.prefs.EncryptedPrefs).
 */
enum class PrefState {
    NON_ENCRYPTED,
    ENCRYPTED_V1,
    ENCRYPTED_V2
}
