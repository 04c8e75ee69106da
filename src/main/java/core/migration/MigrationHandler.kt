/*
 * Moves one SDK instance's stored data out of an older storage form and into the store its current
 * configuration selects. migrate2 copies the preference entries first and the database second. It
 * then drops the cached storage handler in StorageProvider, so the next getStorage call builds one
 * against the new stores. Each step catches and logs its own errors, so a failed preference copy
 * does not stop the database step, and removeStorage runs after both.
 */
package core.migration

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import cards.CardsModuleManager
import com.moengage.core.internal.push.PushManager
import config.StorageEncryptionConfig
import config.StorageSecurityConfig
import database.DatabaseManager
import dbmigration.MigrationRunner
import encryption.EncryptedPreferenceFactory
import geofence.GeofenceModuleManager
import inbox.core.InboxManager
import initialization.InitConfig
import messaging.MessagingModuleManager
import core.SdkInstance
import state.PrefState
import triggers.TriggerModuleManager
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Holds the context and the SDK instance whose configuration names the target storage; every
 * method logs through that instance's logger with the tag below as prefix.
 */
class MigrationHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val tag = "Core_MigrationHandler"

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getCurrentSharedPreference(currentState: PrefState): SharedPreferences? {
        sdkInstance.logger.log { "$tag getCurrentSharedPreference(): currentState = $currentState" }
        return when (currentState) {
            PrefState.NON_ENCRYPTED -> SharedPrefUtils.getSharedPreferences(
                context, SharedPrefUtils.getPreferenceName(sdkInstance.instanceMeta)
            )

            PrefState.ENCRYPTED_V1 -> EncryptedPreferenceFactory.getEncryptedSharedPreferences(
                context, sdkInstance.instanceMeta
            )

            else -> {
                sdkInstance.logger.log { "$tag getCurrentSharedPreference(): already on latest version" }
                null
            }
        }
    }

    /**
     * removeStorage comes last so that any DatabaseHelper cached for this instance before the copy
     * is discarded and rebuilt on the next getStorage call.
     */
    fun migrate2(sharedPrefState: PrefState) {
        sdkInstance.logger.log { "$tag migrate() : migration started" }
        migrateSharedPreference2(sharedPrefState)
        migrateDatabase2()
        StorageProvider.removeStorage(context, sdkInstance)
        sdkInstance.logger.log { "$tag migrate() : migration completed" }
    }

    fun migrateDatabase2() {
        try {
            sdkInstance.logger.log { "$tag migrateDatabase() : will migrate Database" }
            // Builds a twin of the current instance with the same meta, sdk config and environment
            // but encryption turned off, so the two DatabaseManager objects below differ only in
            // the encryption setting they are given.
            val unencryptedSdkInstance = SdkInstance(
                sdkInstance.instanceMeta,
                InitConfig(sdkInstance.instanceMeta.instanceId).apply {
                    storageSecurityConfig = StorageSecurityConfig(StorageEncryptionConfig(false))
                    environment = sdkInstance.initConfig.environment
                },
                sdkInstance.sdkConfig
            )
            val unencryptedDatabaseManager = DatabaseManager(context, unencryptedSdkInstance)
            val encryptedDatabaseManager = DatabaseManager(context, sdkInstance)

            // Copying must finish before either clear call below; clearing first would leave
            // nothing to copy.
            runModuleMigrations(context, unencryptedSdkInstance, sdkInstance, unencryptedDatabaseManager, encryptedDatabaseManager)

            unencryptedDatabaseManager.clear()
            encryptedDatabaseManager.clear()

            // Also empties the preferences stored under the storage name for the unencrypted meta.
            SharedPrefUtils.clearPreferences(
                context,
                SharedPrefUtils.getStorageName(unencryptedSdkInstance.instanceMeta)
            )

            sdkInstance.logger.log { "$tag migrateDatabase() : Database migration completed" }
        } catch (e: Throwable) {
            // Any failure, including one thrown by a module migration, is logged at level 1 and
            // swallowed, so the remaining clears are skipped but migrate2 still goes on.
            sdkInstance.logger.log(1, e) { "$tag migrateDatabase():" }
        }
    }

    @SuppressLint("ApplySharedPref")
    fun migrateSharedPreference2(currentState: PrefState) {
        try {
            sdkInstance.logger.log { "$tag migrateSharedPreference() : " }
            // A plain store moving to a plain store is copied only when
            // SharedPrefUtils.isMigrationRequired says so; every other state goes straight to the
            // lookup.
            if (currentState == PrefState.NON_ENCRYPTED && !SharedPrefUtils.isMigrationRequired(
                    sdkInstance
                )
            ) {
                sdkInstance.logger.log { "$tag migrateSharedPreference(): non-encrypted to non-encrypted migration not required" }
                return
            }
            val currentSharedPreference = getCurrentSharedPreference(currentState)
            // Null here means a state past ENCRYPTED_V1, so there is nothing to copy.
            if (currentSharedPreference == null) {
                sdkInstance.logger.log { "$tag migrateSharedPreference(): failed to fetch current shared pref" }
                return
            }
            // The target is chosen by the live encryption setting, the same choice StorageProvider
            // makes for normal use.
            val newSharedPreference = StorageProvider.selectStorage(
                context, sdkInstance
            )
            // Values are read before the old preferences are cleared.
            val allPreferences = currentSharedPreference.all
            // The file to empty afterwards is named from the old state, not from the new store.
            val securityPrefName = SharedPrefUtils.getPreferenceNameForState(sdkInstance.instanceMeta, currentState)
            allPreferences.forEach {
                // Each entry is copied by its runtime type: a String "abc" goes through putString
                // and an Int 5 through putInt. An empty set is skipped, so its key is absent in
                // the new store rather than stored empty, and a value of any other type is
                // dropped.
                when (it.value) {
                    is String -> newSharedPreference.putString(it.key, it.value as String)
                    is Set<*> -> {
                        if ((it.value as Set<*>).isNotEmpty()) {
                            newSharedPreference.putStringSet(it.key, it.value as Set<String>)
                        }
                    }

                    is Int -> newSharedPreference.putInt(it.key, it.value as Int)
                    is Long -> newSharedPreference.putLong(it.key, it.value as Long)
                    is Float -> newSharedPreference.putFloat(it.key, it.value as Float)
                    is Boolean -> newSharedPreference.putBoolean(it.key, it.value as Boolean)
                }
            }
            // The old preference file is emptied only after every value was written to the new
            // store, so a failure partway through keeps the old entries.
            SharedPrefUtils.getSharedPreferences(context, securityPrefName).edit().clear().commit()
            sdkInstance.logger.log { "$tag migrateSharedPreference() : Shared preference migration completed" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag migrateSharedPreference():" }
        }
    }

    /**
     * Runs the core database migration, then each module's onDatabaseMigration in this fixed
     * order, all given the same two instances and managers. An exception from any step stops the
     * rest and reaches the caller, which in migrateDatabase2 means the clears are skipped.
     */
    fun runModuleMigrations(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseManager,
        encryptedDbAdapter: DatabaseManager
    ) {
        MigrationRunner(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        ).run()

        MessagingModuleManager.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )

        InboxManager.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )

        CardsModuleManager.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )

        PushManager.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )

        GeofenceModuleManager.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )

        TriggerModuleManager.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )
    }
}
