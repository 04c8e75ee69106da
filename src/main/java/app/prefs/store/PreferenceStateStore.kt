/*
 * Reads and writes two per-app values in common storage, each keyed by a fixed prefix joined with
 * the app id: a PrefState saved by its enum name and a StorageEncryptionState saved by its
 * ordinal.
 */
package app.prefs.store

import android.content.Context
import core.migration.StorageProvider
import state.PrefState
import state.StorageEncryptionState

internal class PreferenceStateStore {
    fun getPrefState(context: Context, appId: String): PrefState? {
        val prefName = StorageProvider.getCommonStorage(context).getString(key = "core_moengage_pref_state" + appId, defaultValue = null)
        // Returns null when nothing was saved, and valueOf throws if the stored name matches no
        // PrefState constant.
        return prefName?.run { PrefState.valueOf(prefName) }
    }

    fun getStorageEncryptionState(context: Context, appId: String): StorageEncryptionState {
        val storageEncryptionState = StorageProvider.getCommonStorage(context).getInt(
            key = "is_storage_encryption_enabled" + appId,
            defaultValue = StorageEncryptionState.NON_ENCRYPTED.ordinal
        )
        // An absent key maps to NON_ENCRYPTED, an out-of-range stored int throws, and reordering
        // the enum changes what saved values mean.
        return StorageEncryptionState.values()[storageEncryptionState];
    }

    fun setPrefState(context: Context, appId: String, prefState: PrefState) {
        StorageProvider.getCommonStorage(context).putString(key = "core_moengage_pref_state" + appId, value = prefState.name)
    }

    fun setStorageEncryptionState(context: Context, appId: String, storageEncryptionState: StorageEncryptionState) {
        StorageProvider.getCommonStorage(context).putInt(key = "is_storage_encryption_enabled" + appId, value = storageEncryptionState.ordinal)
    }
}
