package core.migration

import android.content.Context
import core.SdkInstance
import state.PrefState
import state.StorageEncryptionState

class StorageEncryptionHandler(private val context: Context, private val sdkInstance: SdkInstance) {

    private val tag = "Core_EncryptionHandler"

    /**
     * Determines the appropriate [PrefState] for shared preferences encryption.
     *
     * @return The stored [PrefState] if available, otherwise determines based on storage encryption state.
     */
    fun resolveEncryptionState(
        savedState: PrefState?,
        isStorageEncrypted: Boolean
    ): PrefState {
        // A saved value always wins; without one, encrypted storage maps to ENCRYPTED_V1 and
        // anything else, including an unknown state, to NON_ENCRYPTED.
        return savedState ?: if (isStorageEncrypted) PrefState.ENCRYPTED_V1 else PrefState.NON_ENCRYPTED
    }

    /**
     * Handles the disabling of storage encryption.
     * When encryption is disabled, the shared preferences are cleared.
     */
    fun disableStorageEncryption2(context: Context, sdkInstance: SdkInstance, prefState: PrefState) {
        sdkInstance.logger.log { "$tag onStorageEncryptionDisabled() : Storage Encryption is disabled, will clear the shared pref: $prefState" }
        // The parameters shadow the constructor properties, so the clear acts on the instance
        // passed in.
        SharedPrefUtils.clearSharedPref(context, sdkInstance)
    }

    /**
     * Handles the enabling of storage encryption.
     * When encryption is enabled, existing shared preferences are encrypted to ensure data security.
     */
    fun enableStorageEncryption2(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "$tag onStorageEncryptionEnabled() : Storage Encryption is enabled, will encrypt stored data" }
        // The source state is fixed at NON_ENCRYPTED because this path only runs when the saved
        // storage state was unencrypted.
        MigrationHandler(context, sdkInstance).migrate2(PrefState.NON_ENCRYPTED)
    }

    /**
     * Sets up the storage for the SDK instance, handling encryption changes and migrations.
     *
     * - Checks if storage encryption needs to be enabled, disabled, or migrated.
     * - If encryption state changes, the necessary security modifications and migrations are performed.
     * - Ensures that data consistency is maintained when toggling encryption settings.
     */
    fun setUpStorage2() {
        try {
            sdkInstance.logger.log { "$tag setUpStorage(): " }
            val instanceId = sdkInstance.instanceMeta.instanceId
            val prefStore = StorageProvider.getCommonStorageHelper()
            // Retrieve the currently saved storage encryption state for the SDK instance.
            val savedStorageEncryptionState = prefStore.getStorageEncryptionState(context, instanceId)

            // Retrieve the currently saved shared preferences encryption version key.
            val savedPrefState = prefStore.getPrefState(context, instanceId)

            // Resolve the appropriate encryption state for shared preferences.
            val sharedPrefState = resolveEncryptionState(
                savedState = savedPrefState,
                isStorageEncrypted = savedStorageEncryptionState == StorageEncryptionState.ENCRYPTED
            )
            // Determine if encryption should be enabled based on the SDK configuration.
            val shouldEncryptStorage = sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEncryptionEnabled
            // The branches below are exclusive, so at most one migration step runs per call.
            sdkInstance.logger.log { "$tag setUpStorage(): Storage encryption: saved storageEncryptionState : $savedStorageEncryptionState, sharedPrefEncryptionVersion = $sharedPrefState, shouldEncryptStorage: $shouldEncryptStorage" }
            // Storage encryption was previously enabled and is now disabled: clear the shared preferences.
            if (!shouldEncryptStorage && savedStorageEncryptionState == StorageEncryptionState.ENCRYPTED) {
                sdkInstance.logger.log { "$tag setUpStorage(): disabling storage encryption " }
                // When the saved storage state is null, none of these branches match and only the
                // new state is written.
                disableStorageEncryption2(context, sdkInstance, sharedPrefState)
            }

            // Storage encryption is now enabled but the stored data is not encrypted: encrypt the existing data.
            else if (shouldEncryptStorage && savedStorageEncryptionState == StorageEncryptionState.NON_ENCRYPTED) {
                sdkInstance.logger.log { "$tag setUpStorage(): enabling storage encryption " }
                enableStorageEncryption2(context, sdkInstance)
            }

            // Storage is encrypted but the shared preferences are not on ENCRYPTED_V2 yet: migrate them.
            else if (shouldEncryptStorage && savedStorageEncryptionState == StorageEncryptionState.ENCRYPTED && sharedPrefState != PrefState.ENCRYPTED_V2) {
                sdkInstance.logger.log { "$tag setUpStorage(): migrating shared pref " }
                MigrationHandler(context, sdkInstance).migrateSharedPreference2(sharedPrefState)
            }
            // This runs after any migration so a failure above skips it through the catch, leaving
            // the old state to retry next time.
            storeCurrentState2(
                storageEncryptionState = if (sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEncryptionEnabled) {
                    StorageEncryptionState.ENCRYPTED
                } else {
                    StorageEncryptionState.NON_ENCRYPTED
                }, sharedPrefState =
                if (SharedPrefUtils.isEncryptionV2Enabled(sdkInstance = sdkInstance)) {
                    PrefState.ENCRYPTED_V2
                } else {
                    PrefState.NON_ENCRYPTED
                }

            )
            sdkInstance.logger.log { "$tag setUpStorage(): storage setup completed " }
        } catch (e: Throwable) {
            // Errors are logged and swallowed, so setup never throws to the caller.
            sdkInstance.logger.log(1, e) { "$tag setUpStorage() " }
        }
    }

    /**
     * Stores the updated encryption state in the SDK's preference storage.
     */
    fun storeCurrentState2(
        storageEncryptionState: StorageEncryptionState,
        sharedPrefState: PrefState
    ) {
        sdkInstance.logger.log { "$tag storeCurrentState(): " }
        val prefStore = StorageProvider.getCommonStorageHelper()
        // Both values are keyed by instance id, so each SDK instance tracks its own encryption
        // state.
        prefStore.setStorageEncryptionState(context, sdkInstance.instanceMeta.instanceId, storageEncryptionState)
        prefStore.setPrefState(context, sdkInstance.instanceMeta.instanceId, sharedPrefState)
    }
}
