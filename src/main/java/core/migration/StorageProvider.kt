/*
 * Builds and caches one DatabaseHelper per instance id, pairing the preference store picked by the
 * instance's encryption setting with a DatabaseManager and its migration helper. getStorage fills
 * the cache lazily with a double-checked lock on the class object. removeStorage drops an entry
 * under the same lock, so a later getStorage builds a fresh handler, which MigrationHandler relies
 * on after moving data.
 */
package core.migration

import android.content.Context
import app.prefs.store.PreferenceStateStore
import database.DatabaseManager
import dbmigration.DatabaseMigrationHelper
import core.SdkInstance
import storage.DatabaseHelper
import storage.prefs.EncryptedPrefs
import storage.prefs.PreferenceStore
import storage.prefs.SharedPrefsAdapter
import java.util.LinkedHashMap

object StorageProvider {
    /**
     * Keyed by instanceMeta.instanceId and written only inside synchronized blocks.
     */
    private val instances: MutableMap<String, DatabaseHelper> = LinkedHashMap()
    private var commonStorageHelper: PreferenceStateStore? = null

    fun createStorageHandler(context: Context, sdkInstance: SdkInstance): DatabaseHelper {
        val databaseManager = DatabaseManager(context, sdkInstance)
        return DatabaseHelper(
            selectStorage(context, sdkInstance), databaseManager, DatabaseMigrationHelper(context, databaseManager, sdkInstance)
        )
    }

    fun getCommonStorage(context: Context): PreferenceStore {
        return SharedPrefsAdapter(SharedPrefUtils.getCommonSharedPreferences(context))
    }

    /**
     * Created on first call and then reused for the life of the process.
     */
    internal fun getCommonStorageHelper(): PreferenceStateStore {
        if (commonStorageHelper == null) {
            commonStorageHelper = PreferenceStateStore()
        }
        return commonStorageHelper!!
    }

    fun getStorage(context: Context, sdkInstance: SdkInstance): DatabaseHelper {
        // The first lookup takes no lock; on a miss the map is checked again inside the lock, so
        // two threads asking for the same id end up sharing one handler, which is stored before it
        // is returned.
        return instances[sdkInstance.instanceMeta.instanceId] ?: synchronized(StorageProvider::class.java) {
            (instances[sdkInstance.instanceMeta.instanceId] ?: createStorageHandler(context, sdkInstance)).also { instances[sdkInstance.instanceMeta.instanceId] = it }
        }
    }

    fun createSharedPrefStorage(context: Context, sdkInstance: SdkInstance): PreferenceStore {
        return SharedPrefsAdapter(
            SharedPrefUtils.getSharedPreferences(context, SharedPrefUtils.getPreferenceName(sdkInstance.instanceMeta))
        )
    }

    /**
     * Wraps the file named by getEncryptedPreferenceName, passing the security preference name as
     * the first argument.
     */
    fun createEncryptedStorage(context: Context, sdkInstance: SdkInstance): PreferenceStore {
        return EncryptedPrefs(
            SharedPrefUtils.getSecurityPreferenceName(sdkInstance),
            SharedPrefUtils.getSharedPreferences(context, SharedPrefUtils.getEncryptedPreferenceName(sdkInstance.instanceMeta))
        )
    }

    fun selectStorage(context: Context, sdkInstance: SdkInstance): PreferenceStore {
        // An encryption flag of true picks the encrypted file and false picks the plain
        // per-instance file.
        return if (sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEncryptionEnabled) {
            createEncryptedStorage(context, sdkInstance)
        } else {
            createSharedPrefStorage(context, sdkInstance)
        }
    }

    /**
     * Only the cached handler is removed; no preference or database data is deleted here.
     */
    fun removeStorage(context: Context, sdkInstance: SdkInstance) {
        synchronized(StorageProvider::class.java) {
            instances.remove(sdkInstance.instanceMeta.instanceId)
        }
    }
}
