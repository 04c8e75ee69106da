/*
 * Two-value flag; because it is stored by ordinal, reordering these constants would change stored
 * meanings.
 */
package state

/**
 * Whether an instance's storage was last set up encrypted; stored by its ordinal.
 */
enum class StorageEncryptionState {
    NON_ENCRYPTED,
    ENCRYPTED
}
